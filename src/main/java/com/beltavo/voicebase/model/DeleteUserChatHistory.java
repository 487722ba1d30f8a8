/*
 * Carries the uid of the user whose chat history is to be deleted.
 */
package com.beltavo.voicebase.model;

public class DeleteUserChatHistory {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
