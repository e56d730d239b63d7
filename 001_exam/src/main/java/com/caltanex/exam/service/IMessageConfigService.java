/*
 * Declares the message configuration service on MessageConfig; listAll returns entities while
 * addOrUpdate takes a MessageConfigVO view object instead.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.MessageConfig;
import com.caltanex.exam.model.vo.MessageConfigVO;

import java.util.List;

/**
 * <p>
 * 消息配置表 服务类
 * </p>
 *
 */
public interface IMessageConfigService extends IService<MessageConfig> {
    List<MessageConfig> listAll();

    void addOrUpdate(MessageConfigVO messageConfig);
}
