/*
 * Adds nothing beyond IService's generic CRUD for daily login duration records.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.UserDailyLoginDuration;

public interface IUserDailyLoginDurationService extends IService<UserDailyLoginDuration> {
}
