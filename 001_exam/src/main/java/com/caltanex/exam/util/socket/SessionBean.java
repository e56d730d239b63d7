package com.caltanex.exam.util.socket;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.springframework.web.socket.WebSocketSession;

/**
 * An open websocket session and the user it belongs to.
 */
@Data
@AllArgsConstructor
public class SessionBean {

    private WebSocketSession webSocketSession;

    private Long userId;
}
