/*
 * Declares sending one message string to a list of user ids.
 */
package com.caltanex.exam.service;

import java.util.List;

public interface IWebSocketService {
    void sendMessageForMap(String message, List<Long> userIds);
}
