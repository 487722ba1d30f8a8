/*
 * Serializable holder for an anchor id, a start type, an anchor flag, a user status and a circle
 * id, each with a getter and setter. The three constructors set progressively fewer fields. Fields
 * a constructor skips keep Java defaults: circleId stays null, userStatus stays 0 and isAnchor
 * stays false. Being Serializable lets an instance be put into an Intent extra or a Bundle as one
 * value.
 */
package com.briviria.live.ui.fansclub;

import java.io.Serializable;

public class ParaInfo  implements Serializable {
    private String anchorId;
    private int startType;
    private boolean isAnchor;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * An ordinary field like the others, even though it is declared among the accessors; only the
     * five-argument constructor or setCircleId sets it.
     */
    private String circleId;
    private int userStatus;

    public ParaInfo(String anchorId, int startType, boolean isAnchor,int userStatus,String circleId) {
        this.anchorId = anchorId;
        this.startType = startType;
        this.isAnchor = isAnchor;
        this.userStatus = userStatus;
        this.circleId = circleId;
    }

    /**
     * Leaves circleId null.
     */
    public ParaInfo(String anchorId, int startType, boolean isAnchor,int userStatus) {
        this.anchorId = anchorId;
        this.startType = startType;
        this.isAnchor = isAnchor;
        this.userStatus = userStatus;
    }
    /**
     * Leaves isAnchor false, userStatus 0 and circleId null.
     */
    public ParaInfo(String anchorId, int startType) {
        this.anchorId = anchorId;
        this.startType = startType;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    /**
     * Writes isAnchor, which isAnchor() reads back.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
