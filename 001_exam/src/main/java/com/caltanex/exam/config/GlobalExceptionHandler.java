package com.caltanex.exam.config;

import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.common.result.Result;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.annotation.HandlerMethodValidationException;

/**
 * Turns the service layer's AppException, and a @Valid/@Validated body or a method parameter that breaks its
 * constraints, into Result.failed with the message (for a body or parameter, that of its first constraint violation).
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(AppException.class)
    public Result<Void> handleAppException(AppException e) {
        return Result.failed(e.getMessage());
    }

    @ExceptionHandler(MethodArgumentNotValidException.class)
    public Result<Void> handleNotValid(MethodArgumentNotValidException e) {
        return Result.failed(e.getBindingResult().getAllErrors().get(0).getDefaultMessage());
    }

    @ExceptionHandler(HandlerMethodValidationException.class)
    public Result<Void> handleParameterNotValid(HandlerMethodValidationException e) {
        return Result.failed(e.getAllErrors().get(0).getDefaultMessage());
    }
}
