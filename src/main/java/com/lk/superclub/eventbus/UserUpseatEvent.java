/*
 * An immutable payload. ChatRoomManager posts it with message 2 and the position read from a peer
 * order's content.
 */
package com.lk.superclub.eventbus;

/**
 * 上麦事件：message 2 表示当前用户上到 position 号麦位
 */
public class UserUpseatEvent {
    private final int message;
    private final int position;

    public UserUpseatEvent(int message, int position) {
        this.message = message;
        this.position = position;
    }

    public int getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }
}
