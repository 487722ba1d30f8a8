/*
 * Holds one page of mixed short-video and live items along with paging data: hasNextMark plus the
 * last video id and the last live uid, all of which read 0 until set. Accessors are plain, and the
 * item list is kept by reference.
 */
package com.briviria.live.modle.response;

import com.briviria.live.ui.shortvideo.VideoOrLiveInfo;

import java.util.List;

public class FollowOrDiscoverVideoListResp {
    private int hasNextMark;

    private List<VideoOrLiveInfo> shortVideoInfoList;
    private int lastVideoId;
    private int lastLiveUid;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<VideoOrLiveInfo> getShortVideoInfoList() {
        return shortVideoInfoList;
    }

    public void setShortVideoInfoList(List<VideoOrLiveInfo> shortVideoInfoList) {
        this.shortVideoInfoList = shortVideoInfoList;
    }

    public int getLastVideoId() {
        return lastVideoId;
    }

    public void setLastVideoId(int lastVideoId) {
        this.lastVideoId = lastVideoId;
    }

    public int getLastLiveUid() {
        return lastLiveUid;
    }

    public void setLastLiveUid(int lastLiveUid) {
        this.lastLiveUid = lastLiveUid;
    }
}
