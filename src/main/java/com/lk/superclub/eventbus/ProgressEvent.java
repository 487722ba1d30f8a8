/*
 * An immutable payload: show is fixed when the event is built.
 */
package com.lk.superclub.eventbus;

/**
 * 进房流程的加载框事件，false 表示关闭加载框
 */
public class ProgressEvent {
    public final boolean show;

    public ProgressEvent(boolean show) {
        this.show = show;
    }
}
