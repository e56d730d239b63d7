/*
 * Manages question-type records through MyBatis-Plus: reading one by id, listing them a page at a
 * time in order of type code, and adding, modifying and removing them while guarding their codes.
 * Both add and modify call check, which looks for another row with the same type code and throws
 * AppException if one exists. Modify refuses any code listed in QuestionTypeEnum. Modify and
 * remove ask IQuestionService.getByType whether questions use a code, so a code already in use is
 * neither renamed nor deleted. Every rule fails before any write is made.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.mapper.QuestionTypeMapper;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.QuestionType;
import com.caltanex.exam.service.IQuestionService;
import com.caltanex.exam.service.IQuestionTypeService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 试题类型表 服务实现类
 * </p>
 */
@Service
public class QuestionTypeServiceImpl extends ServiceImpl<QuestionTypeMapper, QuestionType> implements IQuestionTypeService {
    @Autowired
    QuestionTypeMapper questionTypeMapper;

    @Autowired
    IQuestionService questionService;


    @Override
    public QuestionType getQuestionType(Long id) {
        return questionTypeMapper.selectById(id);
    }

    @Override
    public Page<List<QuestionType>> getAllQuestionType(Page page) {
        LambdaQueryWrapper<QuestionType> qw = new LambdaQueryWrapper<>();
        // Codes are strings, so they sort as text; with two-character codes "09" comes before "10"
        // just as the numbers would.
        qw.orderByAsc(QuestionType::getType);
        return questionTypeMapper.selectPage(page, qw);
    }

    @Override
    public void add(QuestionType questionType) {
        // 判断该类型是否存在
        String type = questionType.getType();
        // The duplicate check runs before the length rule, so a code that is both taken and the
        // wrong length is reported as taken.
        check(questionType);

        int length = type.length();
        // For example "9" (length 1) and "100" (length 3) are rejected, while "09" is accepted.
        if (length != 2) {
            throw new AppException("\u7c7b\u578b\u957f\u5ea6\u5fc5\u987b\u4e3a2\u4f4d\uff0c\u4f8b\uff1a09\uff0c10");
        }

        questionTypeMapper.insert(questionType);
    }

    @Override
    public int modify(QuestionType questionType) {
        // The update is keyed by id, so a type without one cannot be matched to a stored row.
        if (null == questionType.getId()) {
            throw new AppException("\u6ca1\u6709\u627e\u5230\u8be5\u8bd5\u9898");
        }

        // 判断当前code 是不是系统的code
        List<String> typeList = QuestionTypeEnum.getTypeList();
        String type = questionType.getType();
        // The stored row supplies the old code, which the built-in check and the rename check
        // below compare against the submitted one.
        QuestionType db = this.getById(questionType.getId());
        if (null == db) {
            throw new AppException("\u6ca1\u6709\u627e\u5230\u8be5\u8bd5\u9898");
        }
        // The stored and submitted codes are compared with the QuestionTypeEnum list, and any match
        // aborts the update.
        if (typeList.contains(type) || typeList.contains(db.getType())) {
            throw new AppException("\u7cfb\u7edf\u5185\u7f6e\u8bd5\u9898\u7c7b\u578b\u4e0d\u5141\u8bb8\u4fee\u6539");
        }

        // 判断该类型是否存在
        check(questionType);

        // 判断这个分类是否已经绑定试题了
        // These checks run only when the code changes. The old code must have no questions
        // attached, and the length rule applies only here, so saving an unchanged code skips it.
        if (!db.getType().equals(type)) {
            // Questions are looked up by the old code, because that is the code they still hold.
            List<Question> list = questionService.getByType(db.getType());
            if (CollUtil.isNotEmpty(list)) {
                throw new AppException("\u8be5\u7c7b\u578b\u5df2\u7ecf\u7ed1\u5b9a\u8bd5\u9898\uff0c\u65e0\u6cd5\u4fee\u6539\u7f16\u7801");
            }
            int length = type.length();
            if (length != 2) {
                throw new AppException("\u7c7b\u578b\u957f\u5ea6\u5fc5\u987b\u4e3a2\u4f4d\uff0c\u4f8b\uff1a09\uff0c10");
            }
        }
        // Returns the affected row count from the update by id.
        return questionTypeMapper.updateById(questionType);
    }

    /**
     * The whole batch runs in one transaction, so a failure on any id rolls back the work done for
     * the others.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void remove(String ids) {
        if (StringUtils.isNotEmpty(ids)) {

            // For example "3,5" becomes [3, 5]. A segment that is not a number throws
            // NumberFormatException before any row is read or deleted.
            List<Long> idList = Arrays.stream(ids.split(",")).map(Long::parseLong).toList();
            // All ids are checked before anything is deleted, so one type with questions attached
            // aborts the whole batch. Ids with no stored row are skipped and are still passed to
            // the delete below.
            idList.forEach(id -> {
                QuestionType db = this.getById(id);
                if (null == db) {
                    return;
                }
                List<Question> list = questionService.getByType(db.getType());
                if (CollUtil.isNotEmpty(list)) {
                    throw new AppException("\u8be5\u7c7b\u578b\u5df2\u7ecf\u7ed1\u5b9a\u8bd5\u9898\uff0c\u65e0\u6cd5\u5220\u9664");
                }
            });

            if (!CollectionUtils.isEmpty(idList)) {
                questionTypeMapper.deleteBatchIds(idList);
            }
        }
    }

    @Override
    public QuestionType getByType(String type) {
        LambdaQueryWrapper<QuestionType> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(QuestionType::getType, type);
        // list is used instead of a single-row lookup, so when several rows share a code the first
        // is returned; null is returned when none match.
        List<QuestionType> list = this.list(queryWrapper);
        if (CollUtil.isNotEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    void check(QuestionType questionType) {
        // The id filter is added only when the id is not null. On add every row with the code
        // counts as a clash; on modify the row being edited is left out, so saving it under its
        // own code passes.
        LambdaQueryWrapper<QuestionType> qw = new LambdaQueryWrapper<QuestionType>()
                .eq(QuestionType::getType, questionType.getType())
                .ne(null != questionType.getId(), QuestionType::getId, questionType.getId());
        List<QuestionType> list = this.list(qw);
        if (CollUtil.isNotEmpty(list)) {
            throw new AppException("\u8be5\u7c7b\u578b\u5df2\u7ecf\u5b58\u5728");
        }
    }
}
