/*
 * Holds a status code, a message and one data object whose two id strings are stored unparsed. Any
 * splitting into single ids is left to the caller.
 */
package com.lk.superclub.model;

/**
 * 房间管理员与禁言用户的 id 串（逗号分隔）
 */
public class AdminForbiddenBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both strings stay null until set, and no empty default is given.
         */
        private String adminStr;
        private String forbiddenStr;

        public String getAdminStr() {
            return adminStr;
        }

        public void setAdminStr(String adminStr) {
            this.adminStr = adminStr;
        }

        public String getForbiddenStr() {
            return forbiddenStr;
        }

        public void setForbiddenStr(String forbiddenStr) {
            this.forbiddenStr = forbiddenStr;
        }

    }
}
