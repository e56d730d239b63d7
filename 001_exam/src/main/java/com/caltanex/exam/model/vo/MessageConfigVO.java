package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Send channels (comma-separated) of a message type.
 */
@Data
public class MessageConfigVO {
    private String type;
    private String sendChannel;
}
