/*
 * Carries a single userId string, stored and returned unchanged, null until set.
 */
package com.beltavo.voicebase.model;

public class OutUserContent {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
