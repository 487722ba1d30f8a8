/*
 * Message content pairing a userName with a content string; both are stored and returned unchanged
 * and are null until set.
 */
package com.beltavo.voicebase.model.message;

public class RERBarrageContent {

    private String userName;
    private String content;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
