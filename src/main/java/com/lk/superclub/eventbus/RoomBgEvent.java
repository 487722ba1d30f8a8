/*
 * Immutable event carrying one room background string, created only through getInstance because
 * the constructor is private.
 */
package com.lk.superclub.eventbus;

/**
 * 房间背景修改事件
 */
public class RoomBgEvent {

    public final String roomBg;

    public static RoomBgEvent getInstance(String roomBg) {
        return new RoomBgEvent(roomBg);
    }

    private RoomBgEvent(String roomBg) {
        this.roomBg = roomBg;
    }
}
