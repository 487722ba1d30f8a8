/*
 * Pairs a list of SimpleRoomUser entries with a separate online count held as a long. The count
 * need not equal the list size, and the list stays null until set.
 */
package com.briviria.live.modle.response;

import java.util.List;

public class RoomUserCountsBean {
    private List<SimpleRoomUser> userInfoList;
    private long onlineUserCount;

    public List<SimpleRoomUser> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<SimpleRoomUser> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public long getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(long onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }


}
