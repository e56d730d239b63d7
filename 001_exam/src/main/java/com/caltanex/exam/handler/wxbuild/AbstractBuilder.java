/*
 * Base type for reply builders: each subclass turns text content and the incoming message into an
 * outgoing message, logging under the concrete subclass's name.
 */
package com.caltanex.exam.handler.wxbuild;

import com.caltanex.exam.service.WeChatMpService;

import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractBuilder {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    public abstract WxMpXmlOutMessage build(String content, WxMpXmlMessage wxMessage,
            WeChatMpService weChatMpService);

}
