/*
 * Carries one list of DateList elements. The getter returns the stored reference, which is null
 * until setDateList is called.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class FocusEventTimeResp implements Serializable {

    private List<DateList> dateList;

    public List<DateList> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateList> dateList) {
        this.dateList = dateList;
    }
}
