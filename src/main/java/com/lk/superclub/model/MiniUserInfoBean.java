/*
 * Holds a response with a status code, a message and one nested record that has an id, a nickname,
 * an icon and a coin count. Every member is a plain getter or setter, so nothing is checked or
 * converted when a value is set.
 */
package com.lk.superclub.model;

/**
 * 用户的少量信息（余额）
 */
public class MiniUserInfoBean {

    /**
     * Stays 0 until it is set, as does every int field here, so an unset code looks the same as a
     * code of zero.
     */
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
        private String id;
        private String nickname;
        private String icon;
        /**
         * A long, so counts above the int limit of about 2.1 billion still fit; it is 0 until it
         * is set.
         */
        private long coin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public long getCoin() {
            return coin;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

    }
}
