/*
 * Wraps a single hot-point entry: an outer holder whose one field carries the event info and
 * display text.
 */
package com.briviria.live.modle;

public class HotPointInfo {

    private HotPointInfoBean hotPointInfo;

    public HotPointInfoBean getHotPointInfo() {
        return hotPointInfo;
    }

    public void setHotPointInfo(HotPointInfoBean hotPointInfo) {
        this.hotPointInfo = hotPointInfo;
    }

    /**
     * Static nested, so it needs no enclosing HotPointInfo; it has the same event-plus-text shape
     * as KingHotInfoBean, without the list id.
     */
    public static class HotPointInfoBean {

        private EventInfoBean eventInfo;
        private String text;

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
}
