/*
 * Serializable carrier for one room's connection details: the room and user IDs, type, level, role
 * and two token strings. It only stores and returns values; no field is checked, and tokens are
 * held as given.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class BoxRoomBaseInfoDTO implements Serializable {

    private String roomId;
    private String channeluserId;
    /**
     * level and userRole are ints and read 0 if never set, which cannot be told apart from a real
     * 0.
     */
    private int level;
    private String roomType;
    /**
     * rtcToken and rtmToken are separate fields, so setting one leaves the other unchanged.
     */
    private String rtcToken;
    private String rtmToken;
    private int userRole;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChanneluserId() {
        return channeluserId;
    }

    public void setChanneluserId(String channeluserId) {
        this.channeluserId = channeluserId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
