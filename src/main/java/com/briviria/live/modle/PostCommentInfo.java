/*
 * Holds one page of first-level comments as VideoCommentInfoBean items, with a total count, a
 * next-page query id and a next-page marker. All of these are plain fields with getters and
 * setters and no logic.
 */
package com.briviria.live.modle;

import com.briviria.live.modle.response.VideoCommentInfoBean;

import java.util.List;

/**
 * 评论列表
 */
public class PostCommentInfo {

    private int nextPageQueryId;
    private int commentTotalCount;
    private int hasNextMark;
    /**
     * The list is stored and returned by reference, so a caller that edits the returned list
     * changes this object's contents. It stays null until setBaseUserOneLevelCommentInfoDTOS runs.
     */
    private List<VideoCommentInfoBean> baseUserOneLevelCommentInfoDTOS;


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

    public List<VideoCommentInfoBean> getBaseUserOneLevelCommentInfoDTOS() {
        return baseUserOneLevelCommentInfoDTOS;
    }

    public void setBaseUserOneLevelCommentInfoDTOS(List<VideoCommentInfoBean> baseUserOneLevelCommentInfoDTOS) {
        this.baseUserOneLevelCommentInfoDTOS = baseUserOneLevelCommentInfoDTOS;
    }
}
