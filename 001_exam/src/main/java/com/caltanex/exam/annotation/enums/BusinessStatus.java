/*
 * Maps each outcome to the integer SysLogAspect stores as the log status: 0 for success, 1 for
 * failure.
 */
package com.caltanex.exam.annotation.enums;

/**
 * Outcome of a logged operation.
 */
public enum BusinessStatus {

    SUCCESS(0), FAIL(1);

    private final Integer type;

    BusinessStatus(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
