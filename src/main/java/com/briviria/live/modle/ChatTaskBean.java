/*
 * Plain holder pairing an int chat count with a long chat time; it does no validation, and both
 * start at zero.
 */
package com.briviria.live.modle;

public class ChatTaskBean {

    private int chatCount;
    private long chatTime;

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public long getChatTime() {
        return chatTime;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }
}
