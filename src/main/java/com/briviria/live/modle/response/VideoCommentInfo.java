/*
 * Holds one page of video comments together with the total comment count, an int has-next marker
 * and the query id for the next page. It has only accessors, with no logic and no serialization
 * support.
 */
package com.briviria.live.modle.response;

import java.util.List;

public class VideoCommentInfo {
    /**
     * nextPageQueryId and hasNextMark are ints that read 0 when unset, and hasNextMark is not a
     * boolean.
     */
    private int nextPageQueryId;
    private int commentTotalCount;
    private int hasNextMark;
    private List<VideoCommentInfoBean> videoCommentInfo;

    public int getNextPageQueryId() {
        return nextPageQueryId;
    }

    public void setNextPageQueryId(int nextPageQueryId) {
        this.nextPageQueryId = nextPageQueryId;
    }

    public int getCommentTotalCount() {
        return commentTotalCount;
    }

    public void setCommentTotalCount(int commentTotalCount) {
        this.commentTotalCount = commentTotalCount;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<VideoCommentInfoBean> getVideoCommentInfo() {
        return videoCommentInfo;
    }

    public void setVideoCommentInfo(List<VideoCommentInfoBean> videoCommentInfo) {
        this.videoCommentInfo = videoCommentInfo;
    }
}
