/*
 * Plain data holder pairing an rtmId with a roomId, plus a userId, a user level and an isDownWheat
 * flag, all read and written through getters and setters with no checks.
 */
package com.briviria.live.ui.voiceroom.model;

public class BlackName {

    private String userId;
    private String rtmId;
    private boolean isDownWheat;
    private int userLevel;//用户等级

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    private String roomId;

    public String getRtmId() {
        return rtmId;
    }

    public void setRtmId(String rtmId) {
        this.rtmId = rtmId;
    }

    /**
     * Sets only rtmId and roomId, so userId stays null, userLevel stays 0 and isDownWheat stays
     * false until their setters run.
     */
    public BlackName(String rtmId, String roomId) {
        this.rtmId = rtmId;
        this.roomId = roomId;
    }

    public BlackName() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean getIsDownWheat() {
        return isDownWheat;
    }

    public void setIsDownWheat(boolean isClose) {
        this.isDownWheat = isClose;
    }

}
