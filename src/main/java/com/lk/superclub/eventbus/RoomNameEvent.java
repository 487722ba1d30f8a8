/*
 * Immutable event carrying one room name string, fixed by the private constructor and reachable
 * only through getInstance.
 */
package com.lk.superclub.eventbus;

/**
 * 房间名称修改事件
 */
public class RoomNameEvent {

    public final String roomName;

    public static RoomNameEvent getInstance(String roomName) {
        return new RoomNameEvent(roomName);
    }

    private RoomNameEvent(String roomName) {
        this.roomName = roomName;
    }
}
