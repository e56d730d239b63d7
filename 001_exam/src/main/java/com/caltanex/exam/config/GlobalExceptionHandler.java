package com.caltanex.exam.config;

import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.common.result.Result;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Turns the service layer's AppException into Result.failed with its message.
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(AppException.class)
    public Result<Void> handleAppException(AppException e) {
        return Result.failed(e.getMessage());
    }
}
