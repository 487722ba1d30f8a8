/*
 * Holds a message count hint and an isNew flag. An instance can be built empty or with both values
 * at once.
 */
package com.beltavo.voicebase.model;

public class ChatMessageCountHintBean {

    private int messageCountHint;
    private boolean isNew;

    public ChatMessageCountHintBean() {
    }

    /**
     * Sets both fields in one step. The no-arg constructor leaves them at 0 and false.
     */
    public ChatMessageCountHintBean(int messageCountHint, boolean isNew) {
        this.messageCountHint = messageCountHint;
        this.isNew = isNew;
    }

    public int getMessageCountHint() {
        return messageCountHint;
    }

    public void setMessageCountHint(int messageCountHint) {
        this.messageCountHint = messageCountHint;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

}
