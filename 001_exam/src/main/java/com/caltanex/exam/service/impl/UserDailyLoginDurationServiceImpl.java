/*
 * Exposes UserDailyLoginDuration records through the generic MyBatis-Plus ServiceImpl CRUD
 * methods, backed by UserDailyLoginDurationMapper, adding no behavior of its own.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.UserDailyLoginDurationMapper;
import com.caltanex.exam.model.entity.UserDailyLoginDuration;
import com.caltanex.exam.service.IUserDailyLoginDurationService;

import org.springframework.stereotype.Service;

@Service
public class UserDailyLoginDurationServiceImpl extends ServiceImpl<UserDailyLoginDurationMapper, UserDailyLoginDuration> implements IUserDailyLoginDurationService {
}
