package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.UserWrongReview;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户做题重做错题记录表 Mapper 接口
 *
 */
@Mapper
public interface UserWrongReviewMapper extends BaseMapper<UserWrongReview> {

}
