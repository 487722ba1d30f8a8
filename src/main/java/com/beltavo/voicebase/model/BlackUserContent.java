/*
 * Pairs a user id with an int operation code. Neither value is checked here, and operateType reads
 * 0 until set.
 */
package com.beltavo.voicebase.model;

public class BlackUserContent {

    private String userId;
    private int operateType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

}
