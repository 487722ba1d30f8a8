/*
 * Immutable event carrying one dismiss flag, created only through getInstance, whose dismissAll
 * argument becomes the dismiss field.
 */
package com.lk.superclub.eventbus;

/**
 * 退出EasyFloat悬浮窗事件
 */
public class EasyFloatEvent {

    public final boolean dismiss;

    public static EasyFloatEvent getInstance(boolean dismissAll) {
        return new EasyFloatEvent(dismissAll);
    }

    private EasyFloatEvent(boolean dismiss) {
        this.dismiss = dismiss;
    }
}
