/*
 * Describes one hot-list item: an int list id, its event info and display text, matching the
 * entries HotInfoListBean keeps in its kingHotInfo list.
 */
package com.briviria.live.modle;

public class KingHotInfoBean {

    private int hotListId;
    private EventInfoBean eventInfo;
    private String text;

    public int getHotListId() {
        return hotListId;
    }

    public void setHotListId(int hotListId) {
        this.hotListId = hotListId;
    }

    public EventInfoBean getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfoBean eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
