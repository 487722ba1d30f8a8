/*
 * Event carrying a Message and an int type. It is created through getInstance and filled by
 * chained setters, which works because each setter returns this.
 */
package com.lk.superclub.eventbus;

import com.lk.superclub.model.Message;

/**
 * 用户类型更新事件
 */

public class MemberEvent {
    /**
     * 用户加入
     */
    public static final int TYPE_MEMBER_JOIN = 1001;

    /**
     * Both start at their defaults, null and 0. Since 0 matches no declared type constant, an
     * event whose type is never set has no recognised type.
     */
    private Message message;
    private int type;

    public static MemberEvent getInstance() {
        return new MemberEvent();
    }

    private MemberEvent() {
    }

    public Message getMessage() {
        return message;
    }

    public MemberEvent setMessage(Message message) {
        this.message = message;
        return this;
    }

    public int getType() {
        return type;
    }

    public MemberEvent setType(int type) {
        this.type = type;
        return this;
    }
}
