/*
 * Wraps a list of SameRoomInfo entries under a single field. The list is null until set, unlike
 * the pre-filled lists in the paging classes.
 */
package com.briviria.live.modle.response;

import java.util.List;

public class SameRoomInfoList {

    private List<SameRoomInfo> sameRoomInfoList;

    public List<SameRoomInfo> getSameRoomInfoList() {
        return sameRoomInfoList;
    }

    public void setSameRoomInfoList(List<SameRoomInfo> sameRoomInfoList) {
        this.sameRoomInfoList = sameRoomInfoList;
    }

}
