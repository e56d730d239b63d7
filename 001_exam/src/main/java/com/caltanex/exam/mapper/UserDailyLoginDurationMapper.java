/*
 * Reads and writes per-user daily login-duration rows through the generic BaseMapper methods.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.UserDailyLoginDuration;
import com.caltanex.exam.model.vo.stat.DailyVO;

import java.util.List;

/**
 * 用户信息表/每天登录时长(UserDailyLoginDuration)表数据库访问层
 */
public interface UserDailyLoginDurationMapper extends BaseMapper<UserDailyLoginDuration> {


    /**
     * Returns a list of daily figures for the given user id.
     */
    List<DailyVO> getDaily(Long currentUserId);
}
