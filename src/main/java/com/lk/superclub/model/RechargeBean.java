/*
 * Wraps a response whose data holds two strings, a description and a page address, behind plain
 * getters and setters with no checks.
 */
package com.lk.superclub.model;

/**
 * 充值设置：说明文字与充值页地址
 */
public class RechargeBean {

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
        private String description;
        /**
         * Stored as given. Nothing here checks that it is a well-formed address, and it is null
         * until set, so callers should check it before opening it.
         */
        private String url;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
