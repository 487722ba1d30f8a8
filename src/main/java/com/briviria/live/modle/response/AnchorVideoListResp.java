/*
 * Carries a single list of VideoInfo items. getVideoList hands back the very list passed to
 * setVideoList rather than a copy, and returns null until a list is set.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class AnchorVideoListResp implements Serializable {

    private List<VideoInfo> videoList;

    public List<VideoInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoInfo> videoList) {
        this.videoList = videoList;
    }
}
