/*
 * Wraps the response for entering a live room: msg and code as strings, plus a nested Data with
 * the room's pull URL, room ID, cover, title and type strings.
 */
package com.briviria.live.modle;

public class IntoLiveRoom {

    private String msg;
    private String code;
    private Data data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every Data holds a reference to an enclosing IntoLiveRoom and
     * can only be created through one.
     */
    public class Data {

        private String pullUrl;
        private String roomID;
        private String coverUrl;
        private String title;
        /**
         * Kept as Strings, type codes included, so numeric checks need a parse first; its
         * accessors are spelled getvType and setvType.
         */
        private String vType;
        private String liveInputType;
        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }
        public String getvType() {
            return vType;
        }

        public void setvType(String vType) {
            this.vType = vType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
