/*
 * Implements QR-code login through a WeChat official account. qrCodeCreate asks the WeChat API for
 * a temporary code carrying a string scene and stores a waiting status in Redis under that scene.
 * receiveAndResponseMessage verifies and routes the messages the platform pushes. handleLogin,
 * given the scanner's open id and the scene, overwrites that status, and scanStatus reads it back
 * by scene: 0 waiting, 1 bound user, 2 unbound account, 3 absent.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.handler.WeChatLoginHandler;
import com.caltanex.exam.model.dto.wx.QrCodeRep;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.vo.wx.QrCodeRes;
import com.caltanex.exam.model.vo.wx.ScanStatusAuthRes;
import com.caltanex.exam.service.IWechatService;
import com.caltanex.exam.service.WeChatMpService;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import me.chanjar.weixin.mp.api.WxMpMessageRouter;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 微信公众号扫码登录：生成带场景值的二维码，接收公众号消息，按场景值记录扫码登录结果
 */
@Service
public class WechatServiceImpl implements IWechatService {

    /**
     * The full Redis key is this prefix plus the scene string, a 32-character hex id.
     */
    public static final String SCAN_LOGIN_KEY = "WECHAT_SCAN_LOGIN:";

    /**
     * Lifetime in seconds (five minutes) of the QR code requested from WeChat and of the status
     * written by handleLogin.
     */
    private static final int QR_EXPIRE_SECONDS = 300;

    @Resource
    private WeChatMpService weChatMpService;

    @Resource
    private WxMpMessageRouter wxMpMessageRouter;

    @Resource
    private WeChatLoginHandler weChatLoginHandler;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Value("${wechat.api-base:https://api.weixin.qq.com}")
    private String apiBase;

    @Value("${wechat.mp-base:https://mp.weixin.qq.com}")
    private String mpBase;

    /**
     * Server address check of the MP platform: echoes echostr when the signature holds.
     */
    @Override
    @SneakyThrows
    public void wechatValidate(HttpServletRequest request, HttpServletResponse response) {
        // checkSignature uses the token configured on the MP service; parameters missing from the
        // request are passed as null.
        boolean valid = weChatMpService.checkSignature(request.getParameter("timestamp"), request.getParameter("nonce"), request.getParameter("signature"));
        response.setContentType("text/plain;charset=UTF-8");
        // When the check passes, echostr (or an empty string) is echoed as plain text; otherwise a
        // fixed refusal text is written.
        response.getWriter().write(valid ? StringUtils.defaultString(request.getParameter("echostr")) : "非法请求");
    }

    @Override
    public QrCodeRes qrCodeCreate() {
        // simpleUUID gives 32 hex characters without dashes, one per code, so concurrent logins
        // never share a status key.
        String sceneStr = IdUtil.simpleUUID();
        QrCodeRep.Scene scene = new QrCodeRep.Scene();
        scene.setScene_str(sceneStr);
        QrCodeRep.ActionInfo actionInfo = new QrCodeRep.ActionInfo();
        actionInfo.setScene(scene);
        QrCodeRep rep = new QrCodeRep();
        rep.setExpire_seconds(QR_EXPIRE_SECONDS);
        // QR_STR_SCENE requests a temporary code that carries a string scene and expires after
        // expire_seconds.
        rep.setAction_name("QR_STR_SCENE");
        rep.setAction_info(actionInfo);
        // The access token comes from weChatLoginHandler rather than from the SDK service.
        String url = apiBase + "/cgi-bin/qrcode/create?access_token=" + weChatLoginHandler.getAccessToken();
        JSONObject reply = JSONUtil.parseObj(HttpUtil.post(url, JSONUtil.toJsonStr(rep)));
        // WeChat signals failure by omitting ticket and filling errmsg, so a blank ticket is
        // treated as an error.
        if (StringUtils.isBlank(reply.getStr("ticket"))) {
            throw new AppException("生成二维码失败：" + reply.getStr("errmsg"));
        }
        QrCodeRes res = reply.toBean(QrCodeRes.class);
        // The ticket is URL-encoded before it goes into the query string of the image address.
        res.setTicketUrl(mpBase + "/cgi-bin/showqrcode?ticket=" + URLEncoder.encode(res.getTicket(), StandardCharsets.UTF_8));
        res.setSceneStr(sceneStr);
        ScanStatusAuthRes waiting = new ScanStatusAuthRes();
        waiting.setStatus(0);
        // The waiting entry's TTL follows the expiry WeChat returned, so the key disappears
        // together with the code and scanStatus then reports 3.
        stringRedisTemplate.opsForValue().set(SCAN_LOGIN_KEY + sceneStr, JSONUtil.toJsonStr(waiting), res.getExpire_seconds(), TimeUnit.SECONDS);
        return res;
    }

    /**
     * Routes a message pushed by the MP platform (plain or AES) and returns the reply XML, or ""
     * when there is none.
     */
    @Override
    public String receiveAndResponseMessage(HttpServletRequest request) throws Exception {
        String timestamp = request.getParameter("timestamp");
        String nonce = request.getParameter("nonce");
        // The signature is checked before the body is read, so unsigned requests never reach the
        // router.
        if (!weChatMpService.checkSignature(timestamp, nonce, request.getParameter("signature"))) {
            throw new AppException("非法请求");
        }
        String body = IOUtils.toString(request.getInputStream(), StandardCharsets.UTF_8);
        // encrypt_type=aes means the body is decrypted with the configured AES key and checked
        // against msg_signature, and the reply is encrypted in the same way.
        boolean aes = "aes".equals(request.getParameter("encrypt_type"));
        WxMpXmlMessage message = aes
                ? WxMpXmlMessage.fromEncryptedXml(body, weChatMpService.getWxMpConfigStorage(), timestamp, nonce, request.getParameter("msg_signature"))
                : WxMpXmlMessage.fromXml(body);
        WxMpXmlOutMessage out = wxMpMessageRouter.route(message);
        if (out == null) {
            // An empty body tells WeChat there is no reply.
            return "";
        }
        return aes ? out.toEncryptedXml(weChatMpService.getWxMpConfigStorage()) : out.toXml();
    }

    @Override
    public ScanStatusAuthRes scanStatus(String sceneId) {
        String value = stringRedisTemplate.opsForValue().get(SCAN_LOGIN_KEY + sceneId);
        // A missing key means the code expired, was never created, or its login result timed out;
        // status 3 covers all of these cases.
        if (value == null) {
            ScanStatusAuthRes expired = new ScanStatusAuthRes();
            expired.setStatus(3);
            return expired;
        }
        return JSONUtil.toBean(value, ScanStatusAuthRes.class);
    }

    /**
     * Records who scanned the QR code of this scene: the bound user, or status 2 when the WeChat
     * account is not bound. A subscribe through the code carries the scene as "qrscene_" + scene.
     */
    @Override
    public void handleLogin(String openId, String currentLogin) {
        // removeStart drops the prefix only when it is present, so both "qrscene_abc" and "abc"
        // give the scene "abc".
        String sceneStr = StringUtils.removeStart(currentLogin, "qrscene_");
        User user = weChatLoginHandler.info(openId);
        ScanStatusAuthRes res = new ScanStatusAuthRes();
        // Status 1, with the user's id and names, when the open id is bound to a user; status 2
        // otherwise.
        res.setStatus(user == null ? 2 : 1);
        if (user != null) {
            res.setUserId(user.getId());
            res.setUserName(user.getUserName());
            res.setRealName(user.getRealName());
        }
        // Overwrites the waiting entry with a fresh five-minute TTL, so the result stays readable
        // for that long even if the code itself was about to expire.
        stringRedisTemplate.opsForValue().set(SCAN_LOGIN_KEY + sceneStr, JSONUtil.toJsonStr(res), QR_EXPIRE_SECONDS, TimeUnit.SECONDS);
    }
}
