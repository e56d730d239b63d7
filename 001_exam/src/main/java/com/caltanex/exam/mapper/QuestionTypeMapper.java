package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.QuestionType;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 题目类型（判断题、选择题之类的）
*/
@Mapper
public interface QuestionTypeMapper extends BaseMapper<QuestionType> {

}
