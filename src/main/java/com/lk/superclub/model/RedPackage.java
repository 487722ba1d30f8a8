/*
 * Describes one red-packet event: who started it, the total coin amount, and a list of recipients,
 * each with their own coin amount. The fields are plain and unchecked, so this code does not tie
 * the recipients' amounts to the total.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 红包雨：发起人、总钻石数与抢到的用户（结果消息中）
 */
public class RedPackage {
    private String id;
    private String userId;
    private String userName;
    private int coin;
    /**
     * Null until set, so callers must check it before iterating over it.
     */
    private List<UserListBean> userList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public static class UserListBean {
        private String id;
        private String nickname;
        /**
         * One recipient's share. Nothing here checks that the shares add up to the outer coin, so
         * shares of 30 and 60 can sit beside a total of 100.
         */
        private int coin;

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

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
