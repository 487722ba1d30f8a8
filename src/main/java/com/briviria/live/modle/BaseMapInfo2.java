/*
 * Holds a response envelope whose status is a String and whose data is an untyped Object, so
 * callers compare status as text and cast data themselves; the class has no helpers and makes no
 * checks.
 */
package com.briviria.live.modle;

/**
 * 接口返回：{"status":"200","message":"","data":...}
 */
public class BaseMapInfo2 {

    private String status;
    private String message;
    private Object data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
