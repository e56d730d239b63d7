package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.MessageConfig;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 消息推送配置
*/
@Mapper
public interface MessageConfigMapper extends BaseMapper<MessageConfig> {

}
