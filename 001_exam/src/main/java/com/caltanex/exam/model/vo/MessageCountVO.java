package com.caltanex.exam.model.vo;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Unread message count of a message type.
 */
@Data
@AllArgsConstructor
public class MessageCountVO {
    private String type;
    private Integer count;
}
