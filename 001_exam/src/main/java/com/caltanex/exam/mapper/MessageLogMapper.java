package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.MessageLog;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 系统消息
*/
@Mapper
public interface MessageLogMapper extends BaseMapper<MessageLog> {

}
