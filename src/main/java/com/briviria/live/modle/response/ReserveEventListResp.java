/*
 * Carries a list of ReserveEventInfo entries with a separate int count.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class ReserveEventListResp implements Serializable {

    private List<ReserveEventInfo> reserveEventsList;
    /**
     * Set independently of the list, so it need not equal the list's size; it defaults to 0.
     */
    private int count;

    public List<ReserveEventInfo> getReserveEventsList() {
        return reserveEventsList;
    }

    public void setReserveEventsList(List<ReserveEventInfo> reserveEventsList) {
        this.reserveEventsList = reserveEventsList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
