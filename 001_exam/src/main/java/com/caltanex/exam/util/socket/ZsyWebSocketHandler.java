/*
 * Keeps a registry of open WebSocket sessions tagged with a user id and pushes per-user counts to
 * them. On connect, the userid query parameter is read and a SessionBean is stored under the
 * session id in a static map. On close, that entry is removed again, and incoming text is only
 * logged. The static sender walks the same map, so it can be called without a handler instance.
 */
package com.caltanex.exam.util.socket;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

@Component
public class ZsyWebSocketHandler extends TextWebSocketHandler {
    private static final Logger log = LoggerFactory.getLogger(ZsyWebSocketHandler.class);
    /**
     * Shared by the connection callbacks and the static sender, which may run on different
     * threads, hence a concurrent map keyed by session id.
     */
    public static Map<String, SessionBean> map = new ConcurrentHashMap<String, SessionBean>();
 private static AtomicInteger clientIdMaker = new AtomicInteger(0);
 
    /**
     * 客户端连接成功后被调用的方法
     */
    @Override
    public void afterConnectionEstablished(WebSocketSession session) throws Exception {
        // Stays 0 when the query has no non-empty userid parameter.
        Long userId = 0L;
        super.afterConnectionEstablished(session);
        String query = session.getUri().getQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                String[] split = param.split("=", 2);
                // The key match ignores case and the last matching pair wins; e.g. ?userId=42&x=1
                // gives 42.
                if (split.length == 2 && split[0].toLowerCase().equals("userid") && !split[1].isEmpty()) userId = Long.valueOf(split[1]);
            }
        }
        SessionBean sessionBean = new SessionBean(session,userId);
        map.put(session.getId(), sessionBean);
       log.info(session.getId() + "建立了连接");
    }

    /**
     * 接收到客户端发送的消息时的处理方法
     */
    @Override
    protected void handleTextMessage(WebSocketSession session, TextMessage message) throws Exception {
       super.handleTextMessage(session, message);
        log.info(String.valueOf(map.get(session.getId())) + ":" + message.getPayload());
    }

    /**
     * 客户端关闭连接后被调用的方法(包括刷新，关闭浏览器等方法)
     */
    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) throws Exception {
        super.afterConnectionClosed(session, status);
        map.remove(session.getId());
      log.info(session.getId() + "关闭连接");
    }

    //向前端写数据
    public static void sendMessageForUserMap(Object message) {
        // Expects a ResultVo whose message is a list of maps holding "userId" (a Long, since
        // matching uses Long.equals) and "count"; e.g. [{userId=5, count=3}] sends the text "3" to
        // every session of user 5.
        ResultVo resultVo = (ResultVo) message;
        List<Map> list = (List<Map>) resultVo.getMessage();

        for (SessionBean sessionBean : map.values()) {
            // Failures are caught per session, so the remaining sessions are still served.
            try {
                for (Map userCount : list) {
                    if (sessionBean.getUserId().equals(userCount.get("userId"))) {
                        WebSocketSession webSocketSession = sessionBean.getWebSocketSession();
                        if (null != webSocketSession) {
                            webSocketSession.sendMessage(new TextMessage(userCount.get("count").toString()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
