/*
 * Immutable event carrying one int outType, passed to getInstance and fixed by the private
 * constructor.
 */
package com.lk.superclub.eventbus;

/**
 * 退出登录事件
 */
public class SignOutEvent {

    public final int outType;

    public static SignOutEvent getInstance(int type) {
        return new SignOutEvent(type);
    }

    private SignOutEvent(int outType) {
        this.outType = outType;
    }
}
