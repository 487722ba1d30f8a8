/*
 * Holds an int count and an int type, both 0 until set, with no link enforced between them.
 */
package com.beltavo.voicebase.model;

public class UpSeatState {

    private int count;
    private int type;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
