// Stand-in for the WeChat servers 001_exam calls (api.weixin.qq.com and the open.weixin.qq.com sign-in page):
// client_credential access tokens, the OAuth2 authorize page and its code exchange, user info, and QR-code tickets.
// Keeps the apps it knows (appid -> secret), the tokens and one-time codes it issued, its users and tickets.
// /scan?ticket=&openid=[&service=] plays a user scanning a QR code: it posts the SCAN event XML, signed with the MP token
// (-Dwechat.mp.token, default exam, as the app's wechat.mp.token), to the service's MP address (service, default
// http://127.0.0.1:8080/wechat/portal) the way the MP platform pushes it, and returns what the service answered.
package com.caltanex.stubs;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WeChatStandIn {

    /** appid -> secret; the WX app seeded in 001_exam db/data.sql, or -Dwechat.appid / -Dwechat.secret */
    private final Map<String, String> apps = new ConcurrentHashMap<>(Map.of(
            System.getProperty("wechat.appid", "wxexam0001"), System.getProperty("wechat.secret", "wxexamsecret0001")));
    /** openid -> nickname */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    /** access token (app or user) -> appid, or openid for a user token */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** one-time OAuth code -> "appid openid" */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** MP message token the pushed events are signed with */
    private final String mpToken = System.getProperty("wechat.mp.token", "exam");
    /** QR ticket -> "appid scene string" */
    private final Map<String, String> tickets = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9101;
        start(port);
        System.out.println("WeChat stand-in on port " + port);
    }

    public static HttpServer start(int port) throws IOException {
        WeChatStandIn standIn = new WeChatStandIn();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", standIn::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = HttpUtil.decodeParamMap(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        JSONObject reply;
        switch (path) {
            case "/connect/oauth2/authorize" -> {
                // the user consents at once; openid picks who signs in (a new user when absent)
                if (!apps.containsKey(StrUtil.nullToEmpty(q.get("appid")))) {
                    reply = error(40013, "invalid appid");
                    break;
                }
                String openid = StrUtil.blankToDefault(q.get("openid"), "o" + IdUtil.simpleUUID().substring(0, 27));
                users.putIfAbsent(openid, StrUtil.blankToDefault(q.get("nickname"), "wx-" + StrUtil.sub(openid, 1, 7)));
                String code = IdUtil.simpleUUID();
                codes.put(code, q.get("appid") + " " + openid);
                String redirect = StrUtil.nullToEmpty(q.get("redirect_uri"));
                exchange.getResponseHeaders().add("Location", redirect + (redirect.contains("?") ? "&" : "?")
                        + "code=" + code + "&state=" + StrUtil.nullToEmpty(q.get("state")));
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            // grant_type is not read here, while WeChat answers an error unless grant_type is
            // client_credential.
            case "/cgi-bin/token" -> {
                String appid = StrUtil.nullToEmpty(q.get("appid"));
                if (!apps.containsKey(appid)) {
                    reply = error(40013, "invalid appid");
                } else if (!apps.get(appid).equals(q.get("secret"))) {
                    reply = error(40125, "invalid appsecret");
                } else {
                    reply = token(appid);
                }
            }
            // grant_type is ignored here, while WeChat wants authorization_code; an unused code
            // also never lapses here, whereas WeChat's codes expire after five minutes.
            case "/sns/oauth2/access_token" -> {
                String appid = StrUtil.nullToEmpty(q.get("appid"));
                String owner = q.get("code") == null ? null : codes.remove(q.get("code"));
                if (!apps.containsKey(appid) || !apps.get(appid).equals(q.get("secret"))) {
                    reply = error(40125, "invalid appsecret");
                } else if (owner == null || !owner.startsWith(appid + " ")) {
                    reply = error(40029, "invalid code");
                } else {
                    String openid = owner.substring(appid.length() + 1);
                    reply = token(openid).set("openid", openid).set("refresh_token", IdUtil.simpleUUID()).set("scope", "snsapi_userinfo");
                }
            }
            // Any token this class issued passes for /cgi-bin/user/info, even a user's OAuth
            // token, where WeChat takes only the app's access token; subscribe is always 1 here.
            case "/sns/userinfo", "/cgi-bin/user/info" -> {
                String owner = tokens.get(StrUtil.nullToEmpty(q.get("access_token")));
                String openid = StrUtil.nullToEmpty(q.get("openid"));
                if (owner == null || (path.startsWith("/sns") && !owner.equals(openid))) {
                    reply = error(40001, "invalid credential, access_token is invalid or not latest");
                } else if (!users.containsKey(openid)) {
                    reply = error(40003, "invalid openid");
                } else {
                    reply = JSONUtil.createObj().set("openid", openid).set("nickname", users.get(openid)).set("subscribe", 1);
                }
            }
            case "/cgi-bin/qrcode/create" -> {
                JSONObject body = JSONUtil.parseObj(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String scene = body.getByPath("action_info.scene.scene_str", String.class);
                if (!apps.containsKey(StrUtil.nullToEmpty(tokens.get(StrUtil.nullToEmpty(q.get("access_token")))))) {
                    reply = error(40001, "invalid credential, access_token is invalid or not latest");
                } else if (StrUtil.isBlank(scene)) {
                    reply = error(40097, "invalid args");
                } else {
                    String ticket = IdUtil.simpleUUID();
                    tickets.put(ticket, tokens.get(q.get("access_token")) + " " + scene);
                    // The ticket is kept for the life of the process whatever expire_seconds says,
                    // and action_name is never read, while WeChat's temporary tickets lapse after
                    // their time.
                    reply = JSONUtil.createObj().set("ticket", ticket).set("expire_seconds", body.getInt("expire_seconds", 60))
                            .set("url", "http://weixin.qq.com/q/" + ticket);
                }
            }
            case "/scan" -> {
                String[] owner = StrUtil.nullToEmpty(tickets.get(StrUtil.nullToEmpty(q.get("ticket")))).split(" ");
                if (owner.length < 2) {
                    reply = error(40097, "invalid ticket");
                } else if (StrUtil.isBlank(q.get("openid"))) {
                    reply = error(40003, "invalid openid");
                } else {
                    scan(exchange, q, owner[0], owner[1]);
                    return;
                }
            }
            default -> reply = error(404, "unknown api " + path);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Posts the SCAN event of openid for the ticket's scene, signed like the MP platform, and passes the answer on. */
    private void scan(HttpExchange exchange, Map<String, String> q, String appid, String scene) throws IOException {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = String.valueOf(System.nanoTime());
        String[] parts = {mpToken, timestamp, nonce};
        Arrays.sort(parts);
        String xml = "<xml><ToUserName><![CDATA[" + appid + "]]></ToUserName><FromUserName><![CDATA[" + q.get("openid")
                + "]]></FromUserName><CreateTime>" + timestamp + "</CreateTime><MsgType><![CDATA[event]]></MsgType>"
                + "<Event><![CDATA[SCAN]]></Event><EventKey><![CDATA[" + scene + "]]></EventKey><Ticket><![CDATA["
                + q.get("ticket") + "]]></Ticket></xml>";
        String service = StrUtil.blankToDefault(q.get("service"), "http://127.0.0.1:8080/wechat/portal");
        try (HttpResponse answer = HttpRequest.post(service + "?signature=" + SecureUtil.sha1(String.join("", parts))
                + "&timestamp=" + timestamp + "&nonce=" + nonce + "&openid=" + q.get("openid")).body(xml, "text/xml").execute()) {
            byte[] bytes = answer.bodyBytes();
            exchange.getResponseHeaders().add("Content-Type", StrUtil.blankToDefault(answer.header("Content-Type"), "text/plain"));
            exchange.sendResponseHeaders(answer.getStatus(), bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        }
    }

    private JSONObject token(String owner) {
        String token = IdUtil.simpleUUID();
        tokens.put(token, owner);
        // Tokens stay valid for the life of the process despite expires_in 7200, while WeChat's
        // stop working once that time has passed.
        return JSONUtil.createObj().set("access_token", token).set("expires_in", 7200);
    }

    private static JSONObject error(int code, String message) {
        return JSONUtil.createObj().set("errcode", code).set("errmsg", message);
    }
}
