package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExaminationTopicQuestion;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 选题明细表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExaminationTopicQuestionMapper extends BaseMapper<ExaminationTopicQuestion> {

}
