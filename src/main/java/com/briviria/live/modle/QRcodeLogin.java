/*
 * Holds a code string and a msg string, the same two fields NetJsonBean starts with, without a
 * success flag or data.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class QRcodeLogin implements Serializable {

    private String code;
    private String msg;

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
}
