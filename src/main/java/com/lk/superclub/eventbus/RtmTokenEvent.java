/*
 * Immutable event holding a single expired flag, set once by the private constructor and reachable
 * only through getInstance.
 */
package com.lk.superclub.eventbus;

/**
 * RTM-TOKEN过期事件
 */
public class RtmTokenEvent {

    public final boolean expired;

    public static RtmTokenEvent getInstance(boolean expired) {
        return new RtmTokenEvent(expired);
    }

    private RtmTokenEvent(boolean expired) {
        this.expired = expired;
    }
}
