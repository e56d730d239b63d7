package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.UserNotice;

import org.apache.ibatis.annotations.Mapper;

/**
 * 通知公告表 Mapper 接口
 */
@Mapper
public interface UserNoticeMapper extends BaseMapper<UserNotice> {

}
