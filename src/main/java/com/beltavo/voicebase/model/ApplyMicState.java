/*
 * Holds a count and a status for mic applications. Both are plain ints that read 0 until set.
 */
package com.beltavo.voicebase.model;

public class ApplyMicState {

    private int count;
    private int status;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
