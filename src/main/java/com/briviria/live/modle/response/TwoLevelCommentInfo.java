/*
 * One page of replies with its paging state: the query id for the next request, a next-page flag,
 * and remaining and total counts. Nothing ties the counts to the size of twoCommentList, and every
 * field is stored as given.
 */
package com.briviria.live.modle.response;

import java.util.List;

/**
 * 更多回复的列表
 */

public class TwoLevelCommentInfo {

    /**
     * An int key for requesting the following page; 0 is both the default and a possible value, so
     * it does not by itself signal the end.
     */
    private int nextPageQueryId;
    private int remainTotalNum;
    private int hasNextMark;
    private int totalNum;
    /**
     * Null until set, unlike the paging lists that start as an empty ArrayList.
     */
    private List<TwoCommentInfo> twoCommentList;

    public int getNextPageQueryId() {
        return nextPageQueryId;
    }

    public void setNextPageQueryId(int nextPageQueryId) {
        this.nextPageQueryId = nextPageQueryId;
    }

    public int getRemainTotalNum() {
        return remainTotalNum;
    }

    public void setRemainTotalNum(int remainTotalNum) {
        this.remainTotalNum = remainTotalNum;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<TwoCommentInfo> getTwoCommentList() {
        return twoCommentList;
    }

    public void setTwoCommentList(List<TwoCommentInfo> twoCommentList) {
        this.twoCommentList = twoCommentList;
    }

}
