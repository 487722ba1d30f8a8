/*
 * Pairs a redId string with a userName string; no check ties the two together, and both stay null
 * until set.
 */
package com.beltavo.voicebase.model.message;

public class REROpenContent {

    private String redId;
    private String userName;

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
