package com.caltanex.exam.common.exception;

/**
 * Business error whose message is shown to the caller.
 */
public class AppException extends RuntimeException {

    public AppException(String message) {
        super(message);
    }
}
