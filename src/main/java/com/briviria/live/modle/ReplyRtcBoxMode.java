/*
 * Holds a Serializable record of a title, a pull URL string, a room info object, a user info
 * object, an integer vType and an isScan flag, each exposed through a plain getter and setter.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyRtcBoxMode implements Serializable {
    private static final long serialVersionUID = 7919209121507203918L;
    private String title;

    private String pullUrl;// 播放地址
    /**
     * Serializing the whole object also serializes roomInfo and userInfo, so their types must be
     * Serializable whenever these fields are non-null.
     */
    private BoxRoomBaseInfoDTO roomInfo;
    private UserInfoForPlanDTO userInfo;
    private int vType;
    /**
     * isScan defaults to false, and its accessors are named isScan and setScan rather than
     * following the field name exactly.
     */
    private boolean isScan;

    public int getvType() {
        return vType;
    }

    public void setvType(int vType) {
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

    public BoxRoomBaseInfoDTO getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(BoxRoomBaseInfoDTO roomInfo) {
        this.roomInfo = roomInfo;
    }


    public UserInfoForPlanDTO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoForPlanDTO userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isScan() {
        return isScan;
    }

    public void setScan(boolean scan) {
        isScan = scan;
    }


}
