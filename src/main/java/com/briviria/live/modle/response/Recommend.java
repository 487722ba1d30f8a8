/*
 * Describes one recommended item, which may carry anchor-room, live-room, anchor-profile and video
 * sections alongside an integer type. The shown code never reads type to decide which sections are
 * filled; it only stores each part through setters and returns it through getters. Two nested
 * Serializable classes hold room details as strings and an anchor's name, avatar and an integer
 * flag.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class Recommend implements Serializable {

    private AnchorRoomInfo anchorRoomInfo;
    private LiveRoomInfo liveRoomInfo;
    /**
     * Defaults to 0 when never set, and no branch here depends on it, so nothing in this class
     * ties a type value to which sections are filled.
     */
    private int type;
    private AnchorInfoBean anchorInfo;
    private VideoInfo videoInfo;

    public AnchorRoomInfo getAnchorRoomInfo() {
        return anchorRoomInfo;
    }

    public void setAnchorRoomInfo(AnchorRoomInfo anchorRoomInfo) {
        this.anchorRoomInfo = anchorRoomInfo;
    }

    public LiveRoomInfo getLiveRoomInfo() {
        return liveRoomInfo;
    }

    public void setLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AnchorInfoBean getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfoBean anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Stores five room strings as given (cover image, input type, room id, pull address and
     * title); none is parsed or checked, so an id or address may be null or empty.
     */
    public static class AnchorRoomInfoBean implements Serializable {

        private String liveCoverImgUrl;
        private String liveInputType;
        private String roomId;
        private String liveSourcePullAddress;
        private String title;

        public String getLiveCoverImgUrl() {
            return liveCoverImgUrl;
        }

        public void setLiveCoverImgUrl(String liveCoverImgUrl) {
            this.liveCoverImgUrl = liveCoverImgUrl;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getLiveSourcePullAddress() {
            return liveSourcePullAddress;
        }

        public void setLiveSourcePullAddress(String liveSourcePullAddress) {
            this.liveSourcePullAddress = liveSourcePullAddress;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Anchor summary with name, avatar and an int flag; unset strings read as null and the unset
     * int reads as 0.
     */
    public static class AnchorInfoBean implements Serializable {

        private String username;
        private String avatar;
        private int isKing;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsKing() {
            return isKing;
        }

        public void setIsKing(int isKing) {
            this.isKing = isKing;
        }
    }
}
