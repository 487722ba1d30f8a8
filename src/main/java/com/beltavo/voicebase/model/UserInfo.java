/*
 * Serializable user profile bean with name, avatar, platform user id, int level, signature, int
 * anchorStatus and a token string. It can be filled all at once through the seven-argument
 * constructor or field by field through setters, and neither path checks its inputs.
 * WinningAnswers declares a different nested UserInfo holding only a userName, so imports must
 * pick the right one.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String userName;
    private String avatar;
    private String platformUserId;
    private int level;
    private String signature;
    private int anchorStatus;
    /**
     * Because the class is Serializable and token is not transient, the token is written out with
     * every serialized UserInfo.
     */
    private String token;

    public UserInfo() {
    }

    /**
     * Arguments are assigned in declaration order; five of the seven are Strings, so swapping two
     * of them still compiles without error.
     */
    public UserInfo(String userName, String avatar, String platformUserId, int level, String signature, int anchorStatus, String token) {
        this.userName = userName;
        this.avatar = avatar;
        this.platformUserId = platformUserId;
        this.level = level;
        this.signature = signature;
        this.anchorStatus = anchorStatus;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
