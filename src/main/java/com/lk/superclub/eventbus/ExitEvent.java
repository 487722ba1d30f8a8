/*
 * Holds only int constants naming exit cases, with no fields or methods that carry state.
 */
package com.lk.superclub.eventbus;

/**
 * 退出所有房间事件
 */
public class ExitEvent {

    /**
     * The codes cover 0 to 8 with no gaps. EXIT_SPORTS_ROOM takes 8 although it is listed second,
     * so the order here does not follow the values.
     */
    public static final int EXIT_ROOM = 0;
    public static final int EXIT_SPORTS_ROOM = 8;
    public static final int EXIT_FLOATING_VIEW = 1;
    public static final int EXIT_CHANGE_ROOM = 2;
    public static final int EXIT_ROOM_DISMISS = 3;
    public static final int EXIT_BLACKED = 4;
    public static final int EXIT_WEB = 5;
    public static final int EXIT_HEARTBEAT = 6;
    public static final int EXIT_FOLLOW_ROOM = 7;

}
