/*
 * Serializable group of recommended video details with a type name, background image, lead text,
 * count and a paging flag. It only stores what its setters receive. The list getter returns the
 * stored list instance, so a caller that adds to or removes from it changes this bean's contents.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class WatchVideoInfo implements Serializable {

    /**
     * Null until set, so readers must handle both a null and an empty list.
     */
    private List<SelectedRecommendVideoDetails> watchVideoInfoList;
    private String typeName;
    private String backgroundUrl;
    /**
     * An int flag rather than a boolean, and this class does not define which values mean there
     * are more pages.
     */
    private int hasNextMark;
    private String leadContent;
    /**
     * A string, so it is not tied to the size of watchVideoInfoList and can differ from it.
     */
    private String videoCount;

    public List<SelectedRecommendVideoDetails> getWatchVideoInfoList() {
        return watchVideoInfoList;
    }

    public void setWatchVideoInfoList(List<SelectedRecommendVideoDetails> watchVideoInfoList) {
        this.watchVideoInfoList = watchVideoInfoList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public String getLeadContent() {
        return leadContent;
    }

    public void setLeadContent(String leadContent) {
        this.leadContent = leadContent;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }
}
