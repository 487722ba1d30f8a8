/*
 * Generic wrapper for one API reply, holding a code, a message and a typed data payload.
 */
package com.beltavo.voicebase.model;

/**
 * 接口统一返回：code 为 "200" 时成功，data 为数据，msg 为提示
 */
public class NetResponse<T> {

    public static final String SUCCESS_CODE = "200";

    private String code;
    private String msg;
    /**
     * data can be null even on success, so callers should check it before use.
     */
    private T data;

    public boolean isSuccess() {
        // Calling equals on the constant means a null code does not throw; it just reports
        // failure. The match is exact, so a code with extra spaces or other text fails.
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
