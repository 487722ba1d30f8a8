/*
 * Holds the room creation response: status, message, and data with room id, room number, name, RTC
 * token and a follow flag, stored without checks.
 */
package com.lk.superclub.model;

/**
 * 创建房间的返回：频道号、房间 id 与 rtc token
 */
public class CreateRoomBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String roomId;
        private String roomNo;
        private String roomName;
        /**
         * The token is kept as returned, and the bean does not track when it expires.
         */
        private String rtcToken;
        /**
         * isFollow is an int, not a boolean, and the bean gives its values no meaning.
         */
        private int isFollow;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRtcToken() {
            return rtcToken;
        }

        public void setRtcToken(String rtcToken) {
            this.rtcToken = rtcToken;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

    }
}
