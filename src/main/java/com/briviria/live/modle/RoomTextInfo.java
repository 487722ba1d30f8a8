/*
 * Wraps a single RoomTextInfoBean holding title and content text plus a long showTime and an int
 * showType. Every read goes through getRoomTextInfo(), which returns null until it is set.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class RoomTextInfo implements Serializable {

    private RoomTextInfoBean roomTextInfo;

    public RoomTextInfoBean getRoomTextInfo() {
        return roomTextInfo;
    }

    public void setRoomTextInfo(RoomTextInfoBean roomTextInfo) {
        this.roomTextInfo = roomTextInfo;
    }

    public static class RoomTextInfoBean implements Serializable {

        private String title;
        private String content;
        /**
         * A long, so storing it in an int would cut off values above 2147483647.
         */
        private long showTime;
        /**
         * An int code that is read and written unchanged; it is 0 until set.
         */
        private int showType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getShowTime() {
            return showTime;
        }

        public void setShowTime(long showTime) {
            this.showTime = showTime;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }
    }
}
