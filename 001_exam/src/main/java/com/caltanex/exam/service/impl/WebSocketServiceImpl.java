package com.caltanex.exam.service.impl;

import com.caltanex.exam.service.IWebSocketService;
import com.caltanex.exam.util.socket.ResultVo;
import com.caltanex.exam.util.socket.ZsyWebSocketHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * Pushes the message (a notice type code) to the open sockets of the given users; the socket handler
 * writes each entry's "count" value to the sessions of its "userId".
 */
@Service
public class WebSocketServiceImpl implements IWebSocketService {

    @Override
    public void sendMessageForMap(String message, List<Long> userIds) {
        List<Map> list = userIds.stream().map(userId -> {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("count", message);
            return map;
        }).collect(Collectors.toList());
        ResultVo resultVo = new ResultVo();
        resultVo.setMessage(list);
        ZsyWebSocketHandler.sendMessageForUserMap(resultVo);
    }
}
