/*
 * Builds the uniform response body. The success factories use code 200 and a default message. The
 * failed factory uses code 500 with the given message and no data. The ok factories are aliases of
 * success.
 */
package com.caltanex.exam.common.result;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Uniform response body: code, msg and data.
 */
@Data
@NoArgsConstructor
public class Result<T> {

    public static final int SUCCESS = 200;
    public static final int FAILED = 500;

    private Integer code;
    private String msg;
    private T data;

    public Result(Integer code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> Result<T> success() {
        return new Result<>(SUCCESS, "操作成功", null);
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(SUCCESS, "操作成功", data);
    }

    public static <T> Result<T> success(String msg, T data) {
        return new Result<>(SUCCESS, msg, data);
    }

    public static <T> Result<T> ok() {
        return success();
    }

    public static <T> Result<T> ok(T data) {
        return success(data);
    }

    public static <T> Result<T> failed(String msg) {
        return new Result<>(FAILED, msg, null);
    }

    /**
     * True only for a non-null result whose code is 200. The null check on code comes first
     * because comparing a null Integer with the int constant would throw on unboxing.
     */
    public static boolean isSuccess(Result<?> result) {
        return result != null && result.getCode() != null && result.getCode() == SUCCESS;
    }
}
