/*
 * Wraps a status code and message around a plain list of UserBaseBean records. The list is null
 * until set, and the getter hands back the stored reference itself.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 房间管理员列表
 */
public class RoomManageBean {

    private int code;
    private String msg;
    private List<UserBaseBean> data;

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

    public List<UserBaseBean> getData() {
        return data;
    }

    public void setData(List<UserBaseBean> data) {
        this.data = data;
    }

}
