/*
 * Holds a single long time value, which is 0 until setTime is called.
 */
package com.beltavo.voicebase.model;

public class RERCountDownInfo {

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
