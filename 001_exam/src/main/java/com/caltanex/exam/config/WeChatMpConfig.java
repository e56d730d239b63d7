/*
 * Builds the router that dispatches incoming WeChat MP XML messages. Event messages of type SCAN
 * and SUBSCRIBE both go to the scan handler first and then to an inline reply handler. The reply
 * handler answers using the message's event key and the user WeChatLoginHandler.info finds for the
 * sender.
 */
package com.caltanex.exam.config;

import com.caltanex.exam.handler.AbstractHandler;
import com.caltanex.exam.handler.ScanHandler;
import com.caltanex.exam.handler.WeChatLoginHandler;
import com.caltanex.exam.service.WeChatMpService;

import java.util.Map;

import me.chanjar.weixin.common.api.WxConsts.EventType;
import me.chanjar.weixin.common.api.WxConsts.XmlMsgType;
import me.chanjar.weixin.common.session.WxSessionManager;
import me.chanjar.weixin.mp.api.WxMpMessageHandler;
import me.chanjar.weixin.mp.api.WxMpMessageRouter;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * WeChat MP message routing: a QR scan (or a subscribe through a QR code) records the sign-in
 * through ScanHandler and is answered with the login result.
 */
@Configuration
public class WeChatMpConfig {

    @Bean
    public WxMpMessageRouter wxMpMessageRouter(WeChatMpService weChatMpService, ScanHandler scanHandler, WeChatLoginHandler weChatLoginHandler) {
        // An anonymous subclass gives access to the protected handleByEventKey. It yields null,
        // meaning no reply, when the event key is blank or the login key handler has expired.
        WxMpMessageHandler loginReply = new AbstractHandler(weChatMpService) {
            @Override
            public WxMpXmlOutMessage handle(WxMpXmlMessage message, Map<String, Object> context,
                                            WxMpService wxMpService, WxSessionManager sessionManager) {
                return handleByEventKey(message.getEventKey(), weChatLoginHandler.info(message.getFromUser()), message);
            }
        };
        WxMpMessageRouter router = new WxMpMessageRouter(weChatMpService);
        // With async(false) the handlers run on the calling thread, so their reply can come back
        // from the routing call. A message matching neither rule reaches no handler.
        router.rule().async(false).msgType(XmlMsgType.EVENT).event(EventType.SCAN).handler(scanHandler, loginReply).end()
                .rule().async(false).msgType(XmlMsgType.EVENT).event(EventType.SUBSCRIBE).handler(scanHandler, loginReply).end();
        return router;
    }
}
