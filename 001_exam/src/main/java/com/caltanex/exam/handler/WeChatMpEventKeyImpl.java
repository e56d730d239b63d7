/*
 * Builds the text reply a scanner receives after a login attempt. With a bound user it names that
 * user's real name; without one it says no WeChat user is bound.
 */
package com.caltanex.exam.handler;

import com.caltanex.exam.handler.wxbuild.TextBuilder;
import com.caltanex.exam.model.entity.User;

import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 返回用户登录结果
 */
public class WeChatMpEventKeyImpl implements WeChatMpEventKeyHandler {
    private static final Logger log = LoggerFactory.getLogger(WeChatMpEventKeyImpl.class);

    public WxMpXmlOutMessage handle(WxMpXmlMessage wxMpXmlMessage, User weChatUser) {
        String openid = wxMpXmlMessage.getFromUser();
        // A null sender openid is only logged; the reply is still built.
        if (openid == null) {
            log.error("openid is null");
        }
        // Per the interface contract, null means the WeChat account is not bound to a system
        // login.
        if (weChatUser != null) {
            // TextBuilder gets null for its service argument.
            return new TextBuilder()
                    .build(String.format("登录成功，登录的用户为： %s", weChatUser.getRealName())
                            , wxMpXmlMessage, null);
        } else {
            return new TextBuilder()
                    .build(String.format("登录失败，原因：您尚未绑定微信用户")
                            , wxMpXmlMessage, null);
        }
    }

    /**
     * The reply is built afresh from each message, so this handler never goes stale.
     */
    @Override
    public boolean getExpired() {
        return false;
    }
}
