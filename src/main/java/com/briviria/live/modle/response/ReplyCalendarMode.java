/*
 * Pairs a long timestamp with a title string.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ReplyCalendarMode implements Serializable {

    /**
     * Stored as a long with no unit conversion; the unit is whatever the value was set with.
     */
    private long timestamp;
    private String title;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
