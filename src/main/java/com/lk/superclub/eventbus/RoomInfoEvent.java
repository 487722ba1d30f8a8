/*
 * A mutable event payload. getInstance returns a new object on every call, and type and content
 * stay 0 and null until set.
 */
package com.lk.superclub.eventbus;

/**
 * 房间信息修改事件，type 512 为公告修改
 */
public class RoomInfoEvent {
    private int type;
    private String content;

    public static RoomInfoEvent getInstance() {
        return new RoomInfoEvent();
    }

    private RoomInfoEvent() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
