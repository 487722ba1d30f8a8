/*
 * Holds the state of one mic seat: occupant ids, display name and avatar, mute flags for the seat
 * and for the co-hosting anchor, a closed flag and a UI selection flag. isEmpty decides occupancy
 * from userId alone. equals and hashCode compare userId, the seat mute flag and the closed flag,
 * and ignore the other fields. clone returns a shallow field-by-field copy.
 */
package com.briviria.live.ui.voiceroom.model;

import android.text.TextUtils;

public class Seat implements Cloneable {
    private String userId;
    private String rtmId;
    private boolean isMicClosed; // 麦位开关静音状态
    private boolean isAnchorMicClosed; // 连麦主播静音状态
    private boolean isClosed; // 座位开关
    private String name; // 用户名称
    private String avatarUrl; // 头像
    private boolean isSelect ;//是否选中

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isAnchorMicClosed() {
        return isAnchorMicClosed;
    }

    public void setAnchorMicClosed(boolean anchorMicClosed) {
        isAnchorMicClosed = anchorMicClosed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Seat(String userId, String rtmId, String avatarUrl, String name) {
        this.userId = userId;
        this.rtmId = rtmId;
        this.avatarUrl = avatarUrl;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String rtcId) {
        this.userId = rtcId;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public boolean isMuted() {
        return isMicClosed;
    }

    public void setMuted(boolean micClosed) {
        isMicClosed = micClosed;
    }

    public String getRtmId() {
        return rtmId;
    }

    public void setRtmId(String rtmId) {
        this.rtmId = rtmId;
    }

    /**
     * 麦位是否没有连麦用户
     */
    public boolean isEmpty() {
        // A seat counts as empty when userId is null or empty, or is the literal string "0" or
        // "null"; a userId of "0" therefore means no occupant.
        return TextUtils.isEmpty(userId) || userId.equals("0") || userId.equals("null");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Seat) {
            // Two seats with the same user but different anchor mute, selection, name or avatar
            // are equal, so a change in only those fields goes unseen by equality checks.
            return TextUtils.equals(this.userId, ((Seat) obj).userId) && this.isMicClosed == ((Seat) obj).isMicClosed && this.isClosed == ((Seat) obj).isClosed;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        int result = userId == null ? 0 : userId.hashCode();
        // Each flag is mixed in with 31 * result, using the same fields as equals, so equal seats
        // always get equal hash codes.
        result = 31 * result + (isMicClosed ? 1 : 0);
        result = 31 * result + (isClosed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Seat{" +
                "isMuted=" + isMicClosed +
                ", userId=" + userId +
                ", rtmId=" + rtmId +
                ", isClosed=" + isClosed +
                '}';
    }

    @Override
    public Seat clone() {
        Seat seat = null;
        try {
            // Seat implements Cloneable, so super.clone does not throw here and the catch is not
            // reached.
            seat = (Seat)super.clone();
        } catch(CloneNotSupportedException e) {
        }
        return seat;
    }

}
