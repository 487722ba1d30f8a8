/*
 * Pairs a seat position with an RTC user id; they start as 0 and null and change only through the
 * setters.
 */
package com.briviria.live.ui.voiceroom.model;

public class SeatLockBean {

    private int position;
    private String rtcUserId;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRtcUserId() {
        return rtcUserId;
    }

    public void setRtcUserId(String rtcUserId) {
        this.rtcUserId = rtcUserId;
    }
}
