/*
 * Event holding a single int type taken from the class's constants. getInstance creates it empty,
 * and the type is set afterwards with setType.
 */
package com.lk.superclub.eventbus;

/**
 * 用户类型更新事件
 */

public class UserEvent {
    /**
     * 退出房间
     */
    public static final int TYPE_EXIT_ROOM = 404;

    /**
     * 关闭pubscreen
     */
    public static final int TYPE_PUBSCREEN_OFF = 101;
    /**
     * 打开pubscreen
     */
    public static final int TYPE_PUBSCREEN_ON = 100;

    /**
     * 关闭红包
     */
    public static final int TYPE_REDPACKAGE_OFF = 103;
    /**
     * 打开红包
     */
    public static final int TYPE_REDPACKAGE_ON = 102;

    /**
     * TYPE_REDPACKAGE is 10, apart from the 100 to 103 range and from 404. A new event's type is
     * 0, which matches no constant until setType runs.
     */
    public static final int TYPE_REDPACKAGE = 10;


    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static UserEvent getInstance() {
        return new UserEvent();
    }

    private UserEvent() {
    }
}
