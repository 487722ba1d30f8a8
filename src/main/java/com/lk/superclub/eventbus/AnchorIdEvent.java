/*
 * Immutable event holding one anchor id, created only through getInstance because the constructor
 * is private.
 */
package com.lk.superclub.eventbus;

/**
 * 关注事件
 */
public class AnchorIdEvent {

    public final String anchorId;

    public static AnchorIdEvent getInstance(String anchorId) {
        return new AnchorIdEvent(anchorId);
    }

    private AnchorIdEvent(String anchorId) {
        this.anchorId = anchorId;
    }
}
