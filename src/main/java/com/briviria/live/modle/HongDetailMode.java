/*
 * Serializable record of one red packet send, with three long timestamps and a String log id, all
 * set by callers through setters.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class HongDetailMode implements Serializable {

    /**
     * The three timestamps are longs that read 0 until set; no unit, and no order between start,
     * send and end, is checked here.
     */
    private long endTimeStamp;
    private String redSendLogIDS;
    private long sendTimeStamp;
    private long startTimeStamp;

    public HongDetailMode() {
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public String getRedSendLogIDS() {
        return redSendLogIDS;
    }

    public void setRedSendLogIDS(String redSendLogIDS) {
        this.redSendLogIDS = redSendLogIDS;
    }

    public long getSendTimeStamp() {
        return sendTimeStamp;
    }

    public void setSendTimeStamp(long sendTimeStamp) {
        this.sendTimeStamp = sendTimeStamp;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }
}
