/*
 * Keeps the answer options of each question, linked by quId. removeAndAdd replaces a question's
 * whole option set by deleting the old rows and then batch-saving the new ones. getRightAnswer
 * returns only the options flagged isRight.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.OptionMapper;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.service.IOptionService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 选项服务实现类
 */
@Service
public class OptionServiceImpl extends ServiceImpl<OptionMapper, Option> implements IOptionService {

	@Override
	public void removeAndAdd(Long quId,List<Option> optionList) {
		//先删除
		LambdaQueryWrapper<Option> qw = new LambdaQueryWrapper<>();
		qw.eq(Option::getQuId,quId);
		// Deletion runs first, so a null or empty list simply clears the question's options.
		baseMapper.delete(qw);
		if(CollUtil.isNotEmpty(optionList)){
			optionList.forEach(item ->{
				// quId is stamped on each option so the saved rows point at this question whatever
				// the caller set.
				item.setQuId(quId);
			});
			saveBatch(optionList);
		}

	}

	@Override
	public List<Option> getByQuId(Long quId) {
		LambdaQueryWrapper<Option> qw = new LambdaQueryWrapper<>();
		qw.eq(Option::getQuId,quId);
		return list(qw);
	}

	@Override
	public List<Option> getRightAnswer(Long quId) {
		LambdaQueryWrapper<Option> qw = new LambdaQueryWrapper<>();
		qw.eq(Option::getQuId,quId).eq(Option::getIsRight, Boolean.TRUE);
		return list(qw);
	}

	@Override
	public void physicalDeleteByQuId(Long quId) {
		baseMapper.physicalDeleteByQuId(quId);
	}
}
