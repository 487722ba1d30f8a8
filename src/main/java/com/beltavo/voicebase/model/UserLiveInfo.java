/*
 * Serializable summary of one anchor's live state: name, avatar, title, an int isLive and the room
 * id string.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class UserLiveInfo implements Serializable {

    private String anchorName;
    private String anchorAvatar;
    private String title;
    /**
     * isLive is an int rather than a boolean, and no helper converts it, so callers compare the
     * raw value themselves.
     */
    private int isLive;
    /**
     * roomId is a String, so room ids are carried without numeric parsing.
     */
    private String roomId;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
