/*
 * Response holder for the user info returned at login: a status code, a message, and the user
 * record.
 */
package com.lk.superclub.model;

/**
 * 登录返回的用户信息
 */
public class UserInfoBean {

    private int code;
    private String msg;
    /**
     * Null whenever the response carries no user record, so callers should check code and data
     * before use.
     */
    private UserInfo data;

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

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

}
