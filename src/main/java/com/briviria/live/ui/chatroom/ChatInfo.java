/*
 * Holds six string fields with getters and setters. It has no validation or defaults, so every
 * getter returns null until its setter has been called.
 */
package com.briviria.live.ui.chatroom;

/**
 * 进入聊天室所需的信息，由 setNodeInfo 的结果填写，SocketChatRoom.login 在 "conn" 上发出。
 */
public class ChatInfo {

    /**
     * All values are stored as strings, including uid and roomnum.
     */
    private String currentChannel;
    private String nickname;
    private String roomnum;
    private String token;
    private String uid;
    private String stream;

    public String getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
