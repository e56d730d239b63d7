/*
 * Stores one message configuration per type. addOrUpdate looks the row up by type and then inserts
 * a new row or updates its send channel. listAll returns every row, because the wrapper is left
 * empty.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.MessageConfigMapper;
import com.caltanex.exam.model.entity.MessageConfig;
import com.caltanex.exam.model.vo.MessageConfigVO;
import com.caltanex.exam.service.IMessageConfigService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 消息配置表 服务实现类
 * </p>
 */
@Service
public class MessageConfigServiceImpl extends ServiceImpl<MessageConfigMapper, MessageConfig> implements IMessageConfigService {

    @Autowired
    MessageConfigMapper messageConfigMapper;

    @Override
    public List<MessageConfig> listAll() {
        return messageConfigMapper.selectList(new LambdaQueryWrapper<>());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addOrUpdate(MessageConfigVO vo) {
        // selectOne throws if two rows share a type, so type is treated as a unique key.
        MessageConfig messageConfig = messageConfigMapper.selectOne(new LambdaQueryWrapper<MessageConfig>().eq(MessageConfig::getType, vo.getType()));
        if(null == messageConfig){
            messageConfig = new MessageConfig();
            messageConfig.setSendChannel(vo.getSendChannel());
            messageConfig.setType(vo.getType());
            messageConfigMapper.insert(messageConfig);
        }else{
            messageConfig.setSendChannel(vo.getSendChannel());
            messageConfig.setType(vo.getType());
            messageConfigMapper.updateById(messageConfig);
        }
    }
}
