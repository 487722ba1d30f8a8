/*
 * Wraps one AnchorRoomInfo behind a getter and setter; getAnchorRoomInfo returns null until it is
 * set.
 */
package com.briviria.live.modle.response;

/**
 * describe: 主播信息
 */
public class AnchorRoom {

    private AnchorRoomInfo anchorRoomInfo;

    public AnchorRoomInfo getAnchorRoomInfo() {
        return anchorRoomInfo;
    }

    public void setAnchorRoomInfo(AnchorRoomInfo anchorRoomInfo) {
        this.anchorRoomInfo = anchorRoomInfo;
    }


}
