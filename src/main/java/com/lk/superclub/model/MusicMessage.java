/*
 * MusicMessage is the payload for music actions in a room. It is stamped at construction with the
 * locally stored user's id as sendId. It carries a type, text, a room id, an optional order type,
 * a sender Member and a MusicInfo, and it is serialized with Gson. Unlike Message, sessionType and
 * orderType are ints here, so they come out as JSON numbers rather than strings.
 */
package com.lk.superclub.model;

import com.google.gson.Gson;
import com.lk.superclub.utils.SPUtils;

public class MusicMessage {
    private int       messageType;
    private String    roomId;
    private String    content;
    private String    sendId;
    private Member        userInfo;
    private int       sessionType;
    private int       orderType;
    private MusicInfo music;


    /**
     * With this form orderType and sessionType both stay 0. The stored user info is dereferenced
     * without a null check, so a stored user must exist before either constructor runs.
     */
    public MusicMessage(int messageType, String content, String roomId) {
        this.content = content;
        this.messageType = messageType;
        this.roomId = roomId;
        this.sendId = SPUtils.getInstance().getUserInfo().getId();
    }

    public MusicMessage(int messageType, String content, String roomId, int orderType) {
        this.content = content;
        this.messageType = messageType;
        this.roomId = roomId;
        this.orderType = orderType;
        this.sendId = SPUtils.getInstance().getUserInfo().getId();
    }

    public Member getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Member userInfo) {
        this.userInfo = userInfo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setMusic(MusicInfo music) {
        this.music = music;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendId() {
        return sendId;
    }

    public MusicInfo getMusic() {
        return music;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getContent() {
        return content;
    }


    /**
     * Gson skips null fields by default, so music and userInfo show up in the JSON only after they
     * are set.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
