/*
 * Exception that carries a string error code alongside its message. createError builds one from a
 * server response, or a generic one with CODE_UNKNOWN when there is no response.
 */
package com.beltavo.voicebase.exception;

import com.beltavo.voicebase.model.NetResponse;

/**
 * 接口错误：服务端返回的错误码和提示，或网络/解析异常
 */
public class ApiHttpException extends Exception {

    /** 网络或解析异常时的错误码 */
    public static final String CODE_UNKNOWN = "-1";

    private String errorCode;

    public ApiHttpException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public static ApiHttpException createError(NetResponse response) {
        if (response == null) {
            return new ApiHttpException("请求失败", CODE_UNKNOWN);
        }
        // Message and code are copied from the response as they are.
        return new ApiHttpException(response.getMsg(), response.getCode());
    }

    public String getErrorCode() {
        return errorCode;
    }
}
