/*
 * Carries a single userName string, stored and returned unchanged, null until set.
 */
package com.beltavo.voicebase.model;

public class UserComingContent {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
