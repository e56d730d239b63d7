package com.caltanex.exam.handler;

import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.service.WeChatMpService;

import me.chanjar.weixin.mp.api.WxMpMessageHandler;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

import org.apache.commons.lang3.StringUtils;

/**
 * Base of the WeChat MP message handlers.
 */
public abstract class AbstractHandler implements WxMpMessageHandler {

    /**
     * QR event keys carry a login request; they are answered with the login result.
     */
    private static final WeChatMpEventKeyHandler LOGIN_EVENT_KEY_HANDLER = new WeChatMpEventKeyImpl();

    protected final WeChatMpService weChatMpService;

    protected AbstractHandler(WeChatMpService weChatMpService) {
        this.weChatMpService = weChatMpService;
    }

    /**
     * Replies to a QR event key; no reply for a blank key or an expired handler.
     */
    protected WxMpXmlOutMessage handleByEventKey(String eventKey, User weChatUser, WxMpXmlMessage wxMpXmlMessage) {
        if (StringUtils.isBlank(eventKey) || LOGIN_EVENT_KEY_HANDLER.getExpired()) {
            return null;
        }
        return LOGIN_EVENT_KEY_HANDLER.handle(wxMpXmlMessage, weChatUser);
    }
}
