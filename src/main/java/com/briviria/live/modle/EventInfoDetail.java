/*
 * Wraps one EventInfosBean, which groups a list of EventInfoDetailsBean entries under a date
 * String, alongside an int hasNextMark.
 */
package com.briviria.live.modle;

import java.util.List;

public class EventInfoDetail {

    private EventInfosBean eventInfos;
    private int hasNextMark;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public EventInfosBean getEventInfos() {
        return eventInfos;
    }

    public void setEventInfos(EventInfosBean eventInfos) {
        this.eventInfos = eventInfos;
    }

    /**
     * Static nested, so it can be created without an outer instance. getEventInfoDetails returns
     * the stored list itself, or null if it was never set, and edits to that list change this
     * bean.
     */
    public static class EventInfosBean {

        private String date;
        private List<EventInfoDetailsBean> eventInfoDetails;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<EventInfoDetailsBean> getEventInfoDetails() {
            return eventInfoDetails;
        }

        public void setEventInfoDetails(List<EventInfoDetailsBean> eventInfoDetails) {
            this.eventInfoDetails = eventInfoDetails;
        }

    }
}
