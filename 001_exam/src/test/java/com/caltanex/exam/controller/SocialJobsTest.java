/*
 * Runs the application on a random HTTP port beside WeChatStandIn on the fixed port 9101, so real
 * HTTP calls pass between them. The first test takes a WeChat account through the social
 * endpoints: unbind for a clean start, follow the authorize URL to get a one-time code, exchange
 * it for the openid, then bind, look up, try a second bind and unbind. The second binds the admin,
 * asks for a login QR code, has WeChatStandIn act out the scan so the event reaches
 * /wechat/portal, and reads the scene status as it changes; a push with a bad signature is
 * refused. anonymous, portal and scan wrap these plain HTTP calls.
 */
package com.caltanex.exam.controller;

import cn.hutool.core.util.RandomUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;
import com.caltanex.stubs.WeChatStandIn;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.data.redis.core.StringRedisTemplate;

import java.net.BindException;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** SocialController (WeChat sign-in, bind, unbind) and WechatController's scan login, the scan played by the WeChat stand-in. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SocialJobsTest extends JobsTestBase {

    static HttpServer weChat;

    @LocalServerPort
    int port;
    @Autowired
    StringRedisTemplate redis;

    @BeforeAll
    static void startWeChat() throws Exception {
        try {
            // Port 9101 is fixed because scan calls WeChatStandIn at that address.
            weChat = WeChatStandIn.start(9101);
        } catch (BindException e) {
            // a stand-in started by hand already serves the port
        }
    }

    @AfterAll
    static void stopWeChat() {
        // Null when the port was already taken, so only a server this class started is stopped.
        if (weChat != null) {
            weChat.stop(0);
        }
    }

    @Test
    void weChatSignInBindAndUnbind() throws Exception {
        // Unbinding first clears a binding left by an earlier run, so the bind below is the first
        // for teacher1.
        ok("teacher1", post("/social/unbind").content("{\"state\":\"WX\"}"));
        JsonNode type = ok("teacher1", get("/social/socialLoginTypeList")).get(0);
        assertEquals("WX", type.get("type").asText());
        // the user signs in on the authorize page, which returns a one-time code
        String openid = "o" + RandomUtil.randomString(20);
        // Everything from # on is cut from the authorize URL before openid is appended, so it
        // lands in the query string; redirects are off so the code can be read from the Location
        // header.
        String location = HttpRequest.get(type.get("url").asText().split("#")[0] + "&openid=" + openid)
                .setFollowRedirects(false).execute().header("Location");
        // Keeps only the code parameter's value: a Location ending in ?code=abc&state=WX gives
        // abc.
        String code = location.replaceAll(".*code=([^&]+).*", "$1");
        assertEquals(openid, ok("teacher1", get("/social/identify").param("state", "WX").param("authCode", code)).asText());
        // A second exchange of the same code yields an empty string, so each code works once.
        assertEquals("", ok("teacher1", get("/social/identify").param("state", "WX").param("authCode", code)).asText());
        // call rather than ok, because this reply is an error whose msg is checked.
        assertEquals("不支持的登录方式：QQ", call("teacher1", get("/social/identify").param("state", "QQ").param("authCode", code)).get("msg").asText());

        // Before binding, the openid maps to no user, so the data is JSON null.
        assertTrue(ok("teacher1", get("/social/getUserInfo").param("state", "WX").param("identify", openid)).isNull());
        assertTrue(ok("teacher1", post("/social/bind").content("{\"state\":\"WX\",\"identify\":\"" + openid + "\"}")).get("bindResult").asBoolean());
        assertEquals("teacher1", ok("teacher1", get("/social/getUserInfo").param("state", "WX").param("identify", openid)).get("userName").asText());
        // a user already bound cannot bind a second WeChat account
        assertFalse(ok("teacher1", post("/social/bind").content("{\"state\":\"WX\",\"identify\":\"" + openid + "x\"}")).get("bindResult").asBoolean());
        assertTrue(ok("teacher1", post("/social/unbind").content("{\"state\":\"WX\"}")).asBoolean());
        assertTrue(ok("teacher1", get("/social/getUserInfo").param("state", "WX").param("identify", openid)).isNull());
    }

    @Test
    void scanLoginThroughTheRouter() throws Exception {
        // the seeded admin binds a WeChat account
        String openid = "o" + RandomUtil.randomString(20);
        // Runs with no user name given, unlike the teacher1 calls, so the binding belongs to the
        // account the scan reply later names.
        ok(post("/social/unbind").content("{\"state\":\"WX\"}"));
        assertTrue(ok(post("/social/bind").content("{\"state\":\"WX\",\"identify\":\"" + openid + "\"}")).get("bindResult").asBoolean());
        // Removes any access token cached under this key by an earlier run before the QR code is
        // requested.
        redis.delete("WECHAT_ACCESS_TOKEN:");
        JsonNode qr = anonymous("/wechat/qrCode");
        String scene = qr.get("sceneStr").asText();
        // Status 0 before any scan; a scan by the bound account moves it to 1, one by an unbound
        // account to 2.
        assertEquals(0, anonymous("/wechat/scanStatus?sceneId=" + scene).get("status").asInt());

        // the user scans it in WeChat: the platform pushes the signed SCAN event to the service
        assertTrue(scan(qr, openid).contains("登录成功，登录的用户为： 管理员"));
        JsonNode signedIn = anonymous("/wechat/scanStatus?sceneId=" + scene);
        assertEquals(1, signedIn.get("status").asInt());
        assertEquals(1, signedIn.get("userId").asLong());
        assertEquals("admin", signedIn.get("userName").asText());

        // an unbound WeChat account
        qr = anonymous("/wechat/qrCode");
        scene = qr.get("sceneStr").asText();
        assertTrue(scan(qr, "o" + RandomUtil.randomString(20)).contains("登录失败，原因：您尚未绑定微信用户"));
        assertEquals(2, anonymous("/wechat/scanStatus?sceneId=" + scene).get("status").asInt());

        // a push whose signature does not hold is refused and changes nothing
        String forged = HttpRequest.post(portal() + "?timestamp=1700000000&nonce=42&signature=forged")
                .body("<xml><FromUserName>" + openid + "</FromUserName><MsgType>event</MsgType><Event>SCAN</Event><EventKey>"
                        + scene + "</EventKey><Ticket>" + qr.get("ticket").asText() + "</Ticket></xml>").execute().body();
        // The signature does not match the timestamp and nonce, so the portal answers with an
        // error Result.
        assertEquals("非法请求", json.readTree(forged).get("msg").asText());
        // Status is still 2 from the unbound scan, so the forged SCAN event for this scene was not
        // applied.
        assertEquals(2, anonymous("/wechat/scanStatus?sceneId=" + scene).get("status").asInt());
    }

    /** GET on the started service without HTTP Basic, the data of the Result */
    JsonNode anonymous(String path) throws Exception {
        // Plain HttpUtil on the live port rather than MockMvc, so no credentials go with the
        // request.
        JsonNode result = json.readTree(HttpUtil.get("http://127.0.0.1:" + port + path));
        // The whole reply is the failure message, so a non-200 result shows why.
        assertEquals(200, result.get("code").asInt(), result.toString());
        return result.get("data");
    }

    /**
     * The address WeChatStandIn must deliver events to; it tracks this run's random port.
     */
    String portal() {
        return "http://127.0.0.1:" + port + "/wechat/portal";
    }

    /**
     * Asks WeChatStandIn to scan the QR ticket as the given openid and deliver the event to
     * portal(); the body returned carries the service's reply text, which the tests check.
     */
    String scan(JsonNode qr, String openid) {
        return HttpRequest.get("http://127.0.0.1:9101/scan").form("ticket", qr.get("ticket").asText()).form("openid", openid)
                .form("service", portal()).execute().body();
    }
}
