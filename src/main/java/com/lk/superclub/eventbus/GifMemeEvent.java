/*
 * An event bus payload that pairs a message type with the GifMessage parsed by ChatRoomManager.
 * Its fields stay 0 and null until set.
 */
package com.lk.superclub.eventbus;

import com.lk.superclub.model.GifMessage;

/**
 * 麦位表情事件：130 在发送者的麦位上播放，555 在房主头像上播放
 */
public class GifMemeEvent {
    private int messageType;
    private GifMessage message;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public GifMessage getMessage() {
        return message;
    }

    public void setMessage(GifMessage message) {
        this.message = message;
    }
}
