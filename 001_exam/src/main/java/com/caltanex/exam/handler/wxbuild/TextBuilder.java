/*
 * Creates WeChat MP text replies by turning an incoming message around, so the given content goes
 * back to the user who sent it.
 */
package com.caltanex.exam.handler.wxbuild;

import com.caltanex.exam.service.WeChatMpService;

import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

/**
 * Builds a text reply to the sender of wxMessage.
 */
public class TextBuilder extends AbstractBuilder {

    @Override
    public WxMpXmlOutMessage build(String content, WxMpXmlMessage wxMessage, WeChatMpService weChatMpService) {
        // Sender and recipient are swapped from the incoming message.
        return WxMpXmlOutMessage.TEXT().content(content)
                .fromUser(wxMessage.getToUser()).toUser(wxMessage.getFromUser()).build();
    }
}
