/*
 * Serializable pair of start and end times as longs, both 0 until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class WorldCupTimeBean implements Serializable {

    /**
     * No check keeps startTime before endTime, and the unit is not fixed here.
     */
    private long endTime;
    private long startTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
