/*
 * Wraps one EventInfoBean; the field is public, so it can be read or replaced directly as well as
 * through the accessors.
 */
package com.briviria.live.modle;

public class GameSdkInfoBean {

    public EventInfoBean eventInfo;

    public EventInfoBean getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfoBean eventInfo) {
        this.eventInfo = eventInfo;
    }
}
