/*
 * Handles WeChat official-account QR-scan events. When the incoming message carries both a ticket
 * and a non-blank event key, it passes the sender's openid and that key to the WeChat service's
 * login handling. Every path returns null, so no reply message is built.
 */
package com.caltanex.exam.handler;

import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.service.IUserService;
import com.caltanex.exam.service.IWechatService;
import com.caltanex.exam.service.WeChatMpService;

import java.util.Map;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.common.session.WxSessionManager;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 二维码扫描处理
 *
 */
@Service
public class ScanHandler extends AbstractHandler {
    private static final Logger log = LoggerFactory.getLogger(ScanHandler.class);
    private final Logger logger = LoggerFactory.getLogger(getClass());
    final IWechatService wechatService;
    final IUserService userService;


    public ScanHandler(WeChatMpService weChatMpService, @Lazy IWechatService wechatService, @Lazy IUserService userService) {
        super(weChatMpService);
        this.wechatService = wechatService;
        this.userService = userService;
    }


    @Override
    public WxMpXmlOutMessage handle(WxMpXmlMessage wxMessage,
                                    Map<String, Object> context, WxMpService wxMpService,
                                    WxSessionManager sessionManager) throws WxErrorException {
        log.info("扫码成功 {}", wxMessage);
        String ticket = wxMessage.getTicket();
        // Only events that carry a ticket are treated as QR scans here; others reach the null
        // return with nothing done.
        if (ticket != null) {
            String eventKey = wxMessage.getEventKey();
            // A blank event key is skipped, so handleLogin never receives an empty key.
            if (StringUtils.isNotBlank(eventKey)) {
                wechatService.handleLogin(wxMessage.getFromUser(), eventKey);
            }
        }
        // Null is returned whether or not a login was handled, so no outgoing message is ever
        // produced.
        return null;
    }


    /**
     * 处理特殊请求，比如如果是扫码进来的，可以做相应处理
     */
    private WxMpXmlOutMessage handleKey(User weChatUser, WxMpXmlMessage wxMpXmlMessage) {
        return handleByEventKey(wxMpXmlMessage.getEventKey(), weChatUser, wxMpXmlMessage);
    }
}
