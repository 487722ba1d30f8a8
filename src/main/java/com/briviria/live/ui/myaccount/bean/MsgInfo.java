/*
 * Minimal response model holding only the result code and message text, with getters and no
 * setters.
 */
package com.briviria.live.ui.myaccount.bean;

/**
 * 只带结果码和提示的返回，code 为 "success" 表示成功。
 */
public class MsgInfo {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
