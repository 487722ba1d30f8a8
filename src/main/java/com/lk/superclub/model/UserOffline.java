/*
 * Payload naming the user who left the mic; it carries only that user's id.
 */
package com.lk.superclub.model;

/**
 * 下麦用户，随 128 消息发送
 */
public class UserOffline {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
