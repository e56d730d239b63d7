package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.UserExerciseReview;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户做题错题重做记录表 Mapper 接口
 */
@Mapper
public interface UserExerciseReviewMapper extends BaseMapper<UserExerciseReview> {

}
