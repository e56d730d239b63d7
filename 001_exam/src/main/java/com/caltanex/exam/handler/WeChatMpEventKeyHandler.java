package com.caltanex.exam.handler;

import com.caltanex.exam.model.entity.User;

import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

/**
 * 微信公众号二维码EventKey处理
 *
 */
public interface WeChatMpEventKeyHandler {

    /**
     * 返回消息内容
     *
     * @param wxMpXmlMessage 微信公众号二维码消息内容
     * @param weChatUser     用户信息 该微信公众号未绑定系统登录，该值为null；绑定了为具体的用户信息
     * @return WxMpXmlOutMessage
     */
    WxMpXmlOutMessage handle(WxMpXmlMessage wxMpXmlMessage, User weChatUser);

    /**
     * Implementations report whether they have expired. This interface sets no rule on when that
     * becomes true.
     */
    boolean getExpired();

}
