/*
 * Holds two lists for a schedule: date entries of type DateList, and event-type entries of the
 * nested EventTypeList.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class ScheduleEventTimeResp implements Serializable {

    private List<DateList> dateList;
    private List<EventTypeList> eventTypeList;

    public List<DateList> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateList> dateList) {
        this.dateList = dateList;
    }

    public List<EventTypeList> getEventTypeList() {
        return eventTypeList;
    }

    public void setEventTypeList(List<EventTypeList> eventTypeList) {
        this.eventTypeList = eventTypeList;
    }

    /**
     * Wraps one int event type that defaults to 0 when unset; this class defines no mapping of its
     * values.
     */
    public static class EventTypeList implements Serializable {

        private int eventType;

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }
    }
}
