/*
 * Event object whose msgType, set in the constructor, names the kind of room update it carries;
 * the public string constants are the known type values. The other fields are optional payload
 * read through getters: mute state, seat position, RTC user id, room count, box seat list or free
 * text content. muted is a nullable Boolean, so "not set" can be told apart from true or false.
 */
package com.briviria.live.ui.voiceroom.model;

import java.util.List;

public class SeatInfoEvent {
    private String msgType;
    /**
     * Starts as null, and isMuted returns that null unchanged, so unboxing the result into a
     * boolean throws a NullPointerException.
     */
    private Boolean muted = null;
    private int position;
    private String rtcUserId;
    public static final String micClose = "micClose";
    public static final String attr_update_ui = "attr_update_ui";
    public static final String onSeatUpdated = "onSeatUpdated";
    public static final String onAudioVolumeIndication = "onAudioVolumeIndication";
    public static final String seatOff = "seatOff";
    /**
     * The constant names and values differ: upSeatFail holds "seatOffFail" and upSeatSuccess holds
     * "seatOffSuccess". Comparisons must therefore use the constants, not the names.
     */
    public static final String upSeatFail = "seatOffFail";
    public static final String upSeatSuccess = "seatOffSuccess";
    public static final String voiceRoomFinish = "voiceRoomFinish";

    public static final String onUserStatusChanged = "onUserStatusChanged";
    public static final String onUserOffline = "onUserOffline";

    public static final String rtm_login_fail = "rtm_login_fail";

    public static final String attr_update_server = "attr_update_server";

    public static final String net_err_hit = "net_err_hit";

    public static final String update_room_box_person_count = "update_room_box_person_count";

    //房间人数变化，在线人数
    private int roomCount;

    private List<BoxSeatInfo> boxInfoList;


    public List<BoxSeatInfo> getBoxInfoList() {
        return boxInfoList;
    }

    public void setBoxInfoList(List<BoxSeatInfo> boxInfoList) {
        this.boxInfoList = boxInfoList;
    }

    private String content;
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    /**
     * Only msgType is set here; position and roomCount default to 0, and the object fields default
     * to null.
     */
    public SeatInfoEvent(String msgType) {
        this.msgType = msgType;
    }

    public Boolean isMuted() {
        return muted;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRtcUserId() {
        return rtcUserId;
    }

    public void setRtcUserId(String rtcUserId) {
        this.rtcUserId = rtcUserId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
