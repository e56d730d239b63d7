package com.caltanex.exam.util.socket;

import lombok.Data;

/**
 * Message pushed to websocket clients; for user counts it is a list of maps with userId and count.
 */
@Data
public class ResultVo {

    private Object message;
}
