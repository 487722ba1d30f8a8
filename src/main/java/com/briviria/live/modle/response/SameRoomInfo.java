/*
 * Groups an AnchorInfo with an AnchorRoomInfo as one entry. Both references start null, and the
 * accessors only store and return them, so either may be missing.
 */
package com.briviria.live.modle.response;

public class SameRoomInfo {

    private AnchorInfo anchorInfo;
    private AnchorRoomInfo anchorRoomInfo;

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public AnchorRoomInfo getAnchorRoomInfo() {
        return anchorRoomInfo;
    }

    public void setAnchorRoomInfo(AnchorRoomInfo anchorRoomInfo) {
        this.anchorRoomInfo = anchorRoomInfo;
    }

}
