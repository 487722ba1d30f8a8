/*
 * Holds clock-out counters for one anchor: two int totals, an int status, and the anchor id as a
 * string.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ReplyCircleClockOutMode implements Serializable {

    private int clockOutTotal;
    private String anchorId;
    /**
     * Raw int status that defaults to 0; this class maps no values to states.
     */
    private int clockOutStatus;
    private int fansTotal;

    public int getClockOutTotal() {
        return clockOutTotal;
    }

    public void setClockOutTotal(int clockOutTotal) {
        this.clockOutTotal = clockOutTotal;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public int getClockOutStatus() {
        return clockOutStatus;
    }

    public void setClockOutStatus(int clockOutStatus) {
        this.clockOutStatus = clockOutStatus;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }
}
