/*
 * Wraps a list of ReplyCalendarMode entries; the list is returned by reference and is null until
 * set.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class ReplyCalendars implements Serializable {

    private List<ReplyCalendarMode> calendars;

    public List<ReplyCalendarMode> getCalendars() {
        return calendars;
    }

    public void setCalendars(List<ReplyCalendarMode> calendars) {
        this.calendars = calendars;
    }
}
