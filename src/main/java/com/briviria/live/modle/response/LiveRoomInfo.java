/*
 * Describes a live room with its title, cover image address, input type, source pull address, a
 * page-view figure and a room id, all kept as strings.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class LiveRoomInfo implements Serializable {

    /**
     * A String, not a number, so showing or comparing it numerically needs parsing, and an unset
     * value is null rather than 0.
     */
    private String livePv;
    private String title;
    private String liveCoverImgUrl;
    /**
     * Stored as free text. This class does not limit it to a fixed set of values, so any branching
     * on it has to compare strings.
     */
    private String liveInputType;
    private String liveSourcePullAddress;
    /**
     * A String id, so equality must be tested with equals, not ==.
     */
    private String roomId;

    public String getLivePv() {
        return livePv;
    }

    public void setLivePv(String livePv) {
        this.livePv = livePv;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getLiveSourcePullAddress() {
        return liveSourcePullAddress;
    }

    public void setLiveSourcePullAddress(String liveSourcePullAddress) {
        this.liveSourcePullAddress = liveSourcePullAddress;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
