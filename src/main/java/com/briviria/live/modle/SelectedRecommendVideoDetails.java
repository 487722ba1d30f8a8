/*
 * Holds a videoId, coverImageUrl and videoTitle for one video as plain strings. SearchBean's
 * VideoCollectInfoBean also carries these three values, but the types are separate and nothing
 * here converts between them.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class SelectedRecommendVideoDetails implements Serializable {

    private String videoId;
    private String coverImageUrl;
    private String videoTitle;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
