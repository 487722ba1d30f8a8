/*
 * Carries one int type value for a mic apply command; it reads 0 until set.
 */
package com.beltavo.voicebase.model;

public class ApplyMicCmdState {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
