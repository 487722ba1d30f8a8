/*
 * Holds the gift-sending response, whose data is a bare string rather than an object, so outcome
 * checks go through getCode.
 */
package com.lk.superclub.model;

/**
 * 送礼返回，code 21 表示余额不足
 */
public class GivePresentBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
