/*
 * Handles feedback on questions. A user files feedback, which triggers a message with type 1. The
 * user may then edit or delete it only while it is their own and not yet handled. A user holding
 * the "qap" post code handles it, which stamps the time and handler and sends a message with type
 * 2. Paging always narrows to the current user.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.QuestionFeedbackMapper;
import com.caltanex.exam.mapper.UserPostMapper;
import com.caltanex.exam.model.dto.QuestionFeedbackDealDto;
import com.caltanex.exam.model.dto.QuestionFeedbackDto;
import com.caltanex.exam.model.entity.QuestionFeedback;
import com.caltanex.exam.model.form.question.QuestionFeedbackQuery;
import com.caltanex.exam.model.vo.QuestionFeedbackVo;
import com.caltanex.exam.service.ICatalogueService;
import com.caltanex.exam.service.IQuestionFeedbackService;
import com.caltanex.exam.service.IQuestionService;
import com.caltanex.exam.service.ISubjectService;
import com.caltanex.exam.service.IUserMessageService;
import com.caltanex.exam.service.IUserService;
import com.caltanex.exam.service.IWebSocketService;
import com.caltanex.exam.util.SecurityUtil;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 题目反馈服务实现类
 */
@Service
public class QuestionFeedbackServiceImpl extends ServiceImpl<QuestionFeedbackMapper, QuestionFeedback> implements IQuestionFeedbackService {

	@Autowired
	QuestionFeedbackMapper questionFeedbackMapper;

	@Autowired
	private IUserMessageService userMessageService;

	@Autowired
	private UserPostMapper userPostMapper;

	@Autowired
	@Lazy
	private IQuestionService questionService;

	@Autowired
	private ISubjectService subjectService;

	@Autowired
	private IUserService userService;

	@Autowired
	private IWebSocketService webSocketService;

	@Autowired
	private ICatalogueService catalogueService;

	@Override
	public Page<QuestionFeedbackVo> myPage(IPage page, QuestionFeedbackQuery query) {
		// Any user id supplied in the query is overwritten, so callers only ever page their own
		// feedback.
		query.setUserId(SecurityUtil.getUserId());
		return baseMapper.myPage(page, query);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void add(QuestionFeedbackDto dto) {
		QuestionFeedback questionFeedback = new QuestionFeedback();
		BeanUtil.copyProperties(dto, questionFeedback);
		// The insert runs before the message, so the record already has its generated id when it
		// is sent.
		questionFeedbackMapper.insert(questionFeedback);
		//发消息
		userMessageService.sendMessageFeedback(questionFeedback, 1);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public int modify(QuestionFeedbackDto dto) {
		QuestionFeedback db = getById(dto.getId());
		// Ownership is checked before the handled flag, so a stranger gets the ownership error
		// even on handled feedback.
		if (!SecurityUtil.getUserId().equals(db.getCreatorId())) {
			throw new AppException("只能修改自己的反馈");
		}
		if (db.getDeal()) {
			throw new AppException("该反馈已经处理");
		}
		// The copy happens only after both checks pass, so rejected edits never touch the loaded
		// entity.
		BeanUtil.copyProperties(dto, db);
		return questionFeedbackMapper.updateById(db);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void remove(String ids) {
		if(StringUtils.isNotEmpty(ids)){
			List<Long> list = Arrays.stream(ids.split(","))
					.map(Long::parseLong)
					.toList();
			// Ids are processed in order, and the transaction rolls back earlier removals if a
			// later id fails a check.
			list.forEach(id->{
				QuestionFeedback db = getById(id);
				// Here the handled check runs before ownership, the reverse of modify.
				if (db.getDeal()) {
					throw new AppException("该反馈已经处理");
				}
				if (!SecurityUtil.getUserId().equals(db.getCreatorId())) {
					throw new AppException("只能删除自己的反馈");
				}
				this.removeById(id);
			});

		}
	}

	@Override
	public List<QuestionFeedbackVo> getByQuestion(Long questionId, Boolean deal) {
		return this.baseMapper.getByQuestion(questionId,deal);
	}

	@Override
	public void deal(QuestionFeedbackDealDto dto) {
		//查看是否有权限
		List<String> postCodeList = SecurityUtil.getPostCodeList();
		// Permission comes from the post codes held by the security context rather than from
		// roles.
		boolean contains = postCodeList.contains("qap");
		if (!contains) {
			throw new AppException("您没有审核权限");
		}

		QuestionFeedback db = getById(dto.getId());

		//处理反馈
		BeanUtil.copyProperties(dto, db);
		//处理时间
		db.setDealTime(LocalDateTime.now());
		// The handler is the current user, set after the copy so the DTO cannot override it.
		db.setDealUserId(SecurityUtil.getUserId());

		//更新
		updateById(db);

		//发消息
		userMessageService.sendMessageFeedback(db, 2);
	}
}
