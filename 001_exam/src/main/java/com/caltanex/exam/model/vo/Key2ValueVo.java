package com.caltanex.exam.model.vo;

import com.caltanex.exam.common.result.Key2Value;

/**
 * A key with a count, as Key2Value.
 */
public class Key2ValueVo extends Key2Value {
}
