/*
 * Pairs a room id with a content string through plain accessors; neither value is checked, and
 * both are null until set.
 */
package com.lk.superclub.model;

/**
 * 点歌开关消息的内容
 */
public class MusicOnOff {
    private String roomId;
    private String content;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
