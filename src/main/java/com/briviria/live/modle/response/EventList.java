/*
 * Pairs a list of AnchorReserveList entries with one ReserveEventInfo; both are kept by reference
 * through plain accessors and stay null until set.
 */
package com.briviria.live.modle.response;

import java.util.List;

public class EventList {
    private List<AnchorReserveList> anchorReserveList;
    private ReserveEventInfo eventInfo;

    public List<AnchorReserveList> getAnchorReserveList() {
        return anchorReserveList;
    }

    public void setAnchorReserveList(List<AnchorReserveList> anchorReserveList) {
        this.anchorReserveList = anchorReserveList;
    }

    public ReserveEventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(ReserveEventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }
}
