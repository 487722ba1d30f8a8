/*
 * Seat describes one mic position: the user sitting there, whether its mic is muted, and whether
 * the position is closed. Each constructor sets only one of these. Equality and hashing cover
 * userId, the mute flag and the closed flag but not rtmId, and clone gives a copy that can be
 * changed on its own.
 */
package com.lk.superclub.model;

import android.text.TextUtils;

public class Seat implements Cloneable {
    private boolean isMicClosed;
    private String  userId;
    private String  rtmId;
    private boolean isClosed;

    public Seat(String userId) {
        this.userId = userId;
    }

    public Seat(boolean isClosed) {
        this.isClosed = isClosed;
    }

    /**
     * Only 1 means muted. 0, 2 or any other value leaves the mic open.
     */
    public Seat(int isMicClosed) {
        this.isMicClosed = isMicClosed == 1;
    }

    /**
     * The RtcId accessors read and write the userId field.
     */
    public String getRtcId() {
        return userId;
    }

    public void setRtcId(String userId) {
        this.userId = userId;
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

    public void setMuted(boolean isMuted) {
        this.isMicClosed = isMuted;
    }

    public String getRtmId() {
        return rtmId;
    }

    public void setRtmId(String rtmId) {
        this.rtmId = rtmId;
    }

    /**
     * A seat counts as empty when userId is null, "", "0" or the literal string "null".
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(userId) || userId.equals("0") || userId.equals("null");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Seat) {
            return TextUtils.equals(userId, ((Seat) obj).userId) && isMicClosed == ((Seat) obj).isMicClosed && isClosed == ((Seat) obj).isClosed;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Example: a null userId, muted and not closed, gives (0*31+1)*31+0 = 31.
        int result = userId == null ? 0 : userId.hashCode();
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

    /**
     * A shallow copy is enough because the fields are booleans and immutable Strings. The catch
     * cannot be reached, since Seat implements Cloneable.
     */
    @Override
    public Seat clone() {
        Seat o = null;
        try {
            o = (Seat) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
}
