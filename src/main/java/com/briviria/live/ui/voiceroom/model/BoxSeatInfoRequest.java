/*
 * Mutable request body that groups a room id with the string fields zbType, roomCount,
 * channelUserId, rtmToken and userName, and a list of BoxSeatInfo entries. Every field starts null
 * and changes only through its setter, with no validation or defaults.
 */
package com.briviria.live.ui.voiceroom.model;

import java.util.List;

public class BoxSeatInfoRequest {

    /**
     * 当前房间id
     */
    private String roomId;

    private String zbType;

    /**
     * roomCount is a String here but an int in SeatInfoEvent, so a caller passing it between the
     * two must convert it.
     */
    private String roomCount;
    private String channelUserId;
    private String rtmToken;
    private String userName;
    private List<BoxSeatInfo> boxInfoList;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getZbType() {
        return zbType;
    }

    public void setZbType(String zbType) {
        this.zbType = zbType;
    }

    public List<BoxSeatInfo> getBoxInfoList() {
        return boxInfoList;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getBoxInfoList.
     */
    public void setBoxInfoList(List<BoxSeatInfo> boxInfoList) {
        this.boxInfoList = boxInfoList;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
