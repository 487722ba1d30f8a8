/*
 * Plain mutable holder for one occupied seat: its index, the occupant's user id, RTM id, name and
 * avatar, and whether the seat is muted. It has no logic or checks.
 */
package com.briviria.live.ui.voiceroom.model;

/**
 * 包厢里一个有人的麦位，随 BoxSeatInfoRequest 上报服务器（play/box/batch_update_box_info）。
 */
public class BoxSeatInfo {

    /**
     * 麦位下标，0 为房主
     */
    private int position;
    private String userId;
    /**
     * Kept separate from userId because peer orders are sent to an RTM id.
     */
    private String rtmId;
    private String userName;
    private String avatar;
    /**
     * Defaults to false, so a new seat is unmuted until set.
     */
    private boolean muted;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRtmId() {
        return rtmId;
    }

    public void setRtmId(String rtmId) {
        this.rtmId = rtmId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
