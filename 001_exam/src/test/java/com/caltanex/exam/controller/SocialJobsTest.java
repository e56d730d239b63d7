package com.caltanex.exam.controller;

import cn.hutool.core.util.RandomUtil;
import cn.hutool.http.HttpRequest;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.UserMapper;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.vo.wx.QrCodeRes;
import com.caltanex.exam.model.vo.wx.ScanStatusAuthRes;
import com.caltanex.exam.service.IWechatService;
import com.caltanex.stubs.WeChatStandIn;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;
import me.chanjar.weixin.common.util.crypto.SHA1;
import me.chanjar.weixin.mp.api.WxMpMessageRouter;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutTextMessage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.mock.web.MockHttpServletRequest;

import java.net.BindException;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** SocialController (WeChat sign-in, bind, unbind) and the MP scan login through the message router. */
class SocialJobsTest extends JobsTestBase {

    static HttpServer weChat;

    @Autowired
    UserMapper userMapper;
    @Autowired
    IWechatService wechatService;
    @Autowired
    WxMpMessageRouter router;
    @Autowired
    StringRedisTemplate redis;

    @BeforeAll
    static void startWeChat() throws Exception {
        try {
            weChat = WeChatStandIn.start(9101);
        } catch (BindException e) {
            // a stand-in started by hand already serves the port
        }
    }

    @AfterAll
    static void stopWeChat() {
        if (weChat != null) {
            weChat.stop(0);
        }
    }

    @Test
    void weChatSignInBindAndUnbind() throws Exception {
        ok("teacher1", post("/social/unbind").content("{\"state\":\"WX\"}"));
        JsonNode type = ok("teacher1", get("/social/socialLoginTypeList")).get(0);
        assertEquals("WX", type.get("type").asText());
        // the user signs in on the authorize page, which returns a one-time code
        String openid = "o" + RandomUtil.randomString(20);
        String location = HttpRequest.get(type.get("url").asText().split("#")[0] + "&openid=" + openid)
                .setFollowRedirects(false).execute().header("Location");
        String code = location.replaceAll(".*code=([^&]+).*", "$1");
        assertEquals(openid, ok("teacher1", get("/social/identify").param("state", "WX").param("authCode", code)).asText());
        assertEquals("", ok("teacher1", get("/social/identify").param("state", "WX").param("authCode", code)).asText());
        assertEquals("不支持的登录方式：QQ", call("teacher1", get("/social/identify").param("state", "QQ").param("authCode", code)).get("msg").asText());

        assertTrue(ok("teacher1", get("/social/getUserInfo").param("state", "WX").param("identify", openid)).isNull());
        assertTrue(ok("teacher1", post("/social/bind").content("{\"state\":\"WX\",\"identify\":\"" + openid + "\"}")).get("bindResult").asBoolean());
        assertEquals("teacher1", ok("teacher1", get("/social/getUserInfo").param("state", "WX").param("identify", openid)).get("userName").asText());
        // a user already bound cannot bind a second WeChat account
        assertFalse(ok("teacher1", post("/social/bind").content("{\"state\":\"WX\",\"identify\":\"" + openid + "x\"}")).get("bindResult").asBoolean());
        assertTrue(ok("teacher1", post("/social/unbind").content("{\"state\":\"WX\"}")).asBoolean());
        assertTrue(ok("teacher1", get("/social/getUserInfo").param("state", "WX").param("identify", openid)).isNull());
    }

    static String scanEvent(String openid, String event, String sceneKey, String ticket) {
        return "<xml><ToUserName>gh_exam</ToUserName><FromUserName>" + openid + "</FromUserName><CreateTime>"
                + System.currentTimeMillis() / 1000 + "</CreateTime><MsgType>event</MsgType><Event>" + event
                + "</Event><EventKey>" + sceneKey + "</EventKey><Ticket>" + ticket + "</Ticket></xml>";
    }

    @Test
    void scanLoginThroughTheRouter() throws Exception {
        User user = new User();
        user.setUserName("wx" + RandomUtil.randomNumbers(8));
        user.setRealName("扫码用户");
        user.setWechatOpenId("o" + RandomUtil.randomString(20));
        userMapper.insert(user);
        redis.delete("WECHAT_ACCESS_TOKEN:");
        QrCodeRes qr = wechatService.qrCodeCreate();
        assertEquals(0, wechatService.scanStatus(qr.getSceneStr()).getStatus());

        // the MP platform pushes the scan event, signed with the configured token
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
        request.setParameter("timestamp", "1700000000");
        request.setParameter("nonce", "42");
        request.setParameter("signature", SHA1.gen("exam", "1700000000", "42"));
        request.setContent(scanEvent(user.getWechatOpenId(), "SCAN", qr.getSceneStr(), qr.getTicket()).getBytes());
        assertTrue(wechatService.receiveAndResponseMessage(request).contains("登录成功，登录的用户为： 扫码用户"));
        ScanStatusAuthRes signedIn = wechatService.scanStatus(qr.getSceneStr());
        assertEquals(1, signedIn.getStatus());
        assertEquals(user.getId(), signedIn.getUserId());
        request.setParameter("signature", "forged");
        assertEquals("非法请求", assertThrows(AppException.class, () -> wechatService.receiveAndResponseMessage(request)).getMessage());

        // an unbound WeChat user subscribing through a QR code
        String scene = RandomUtil.randomString(16);
        WxMpXmlOutTextMessage reply = (WxMpXmlOutTextMessage) router.route(
                WxMpXmlMessage.fromXml(scanEvent("o" + RandomUtil.randomString(20), "subscribe", "qrscene_" + scene, "t1")));
        assertEquals("登录失败，原因：您尚未绑定微信用户", reply.getContent());
        assertEquals(2, wechatService.scanStatus(scene).getStatus());
    }
}
