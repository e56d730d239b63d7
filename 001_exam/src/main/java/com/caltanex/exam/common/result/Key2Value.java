package com.caltanex.exam.common.result;

import lombok.Data;

/**
 * A key with a count.
 */
@Data
public class Key2Value {

    private String key;

    private Integer number;
}
