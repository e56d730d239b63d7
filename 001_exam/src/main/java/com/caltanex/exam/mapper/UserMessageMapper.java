/*
 * Gives generic CRUD for personal messages, plus one existence check.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.UserMessage;

import org.apache.ibatis.annotations.Mapper;

/**
 * 个人消息 Mapper 接口
 */
@Mapper
public interface UserMessageMapper extends BaseMapper<UserMessage> {


    /**
     * Looks up by fid, business id and type, and answers with a Long rather than a boolean.
     */
    Long isExists(Long fid, String businessId, String type);
}
