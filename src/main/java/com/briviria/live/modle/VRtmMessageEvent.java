/*
 * Serializable pair of strings, an event value and an objectUid, stored and returned as given with
 * no validation.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class VRtmMessageEvent implements Serializable {

    private String event;
    private String objectUid;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getObjectUid() {
        return objectUid;
    }

    public void setObjectUid(String objectUid) {
        this.objectUid = objectUid;
    }
}
