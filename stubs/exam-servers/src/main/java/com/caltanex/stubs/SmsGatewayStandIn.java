// Stand-in for the SMS gateway 001_exam's SmsClientSend posts to (setting sms.url, e.g. http://127.0.0.1:9103/sms/send):
// POST /sms/send with form fields mobile and content queues a message and answers its id; GET /sms/list?mobile=
// lists what was received (all, or for one number). Keeps the received messages in memory.
package com.caltanex.stubs;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsGatewayStandIn {

    private static final List<JSONObject> RECEIVED = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9103;
        start(port);
        System.out.println("SMS gateway stand-in on port " + port);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", SmsGatewayStandIn::handle);
        server.start();
        return server;
    }

    /** The messages received so far, oldest first (each with id, mobile, content). */
    public static List<JSONObject> received() {
        return List.copyOf(RECEIVED);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JSONObject reply;
        if (path.equals("/sms/send") && "POST".equals(ex.getRequestMethod())) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // form encoding: a literal + is a space
            Map<String, String> form = HttpUtil.decodeParamMap(body.replace("+", "%20"), StandardCharsets.UTF_8);
            if (StrUtil.isBlank(form.get("mobile")) || StrUtil.isBlank(form.get("content"))) {
                reply = new JSONObject().set("code", 400).set("msg", "mobile and content are required");
            } else {
                JSONObject sms = new JSONObject().set("id", RECEIVED.size() + 1).set("mobile", form.get("mobile")).set("content", form.get("content"));
                RECEIVED.add(sms);
                reply = new JSONObject().set("code", 0).set("msg", "ok").set("id", sms.get("id"));
            }
        } else if (path.equals("/sms/list")) {
            String mobile = HttpUtil.decodeParamMap(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8).get("mobile");
            reply = new JSONObject().set("code", 0).set("data", RECEIVED.stream()
                    .filter(m -> StrUtil.isEmpty(mobile) || mobile.equals(m.getStr("mobile"))).toList());
        } else {
            reply = new JSONObject().set("code", 404).set("msg", "no such path " + path);
        }
        byte[] bytes = JSONUtil.toJsonStr(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
