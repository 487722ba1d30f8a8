/*
 * Serializable record of one timed video task, holding start, end and total times as longs plus
 * the user id string.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class VideoTaskBean implements Serializable {

    private long endTime;
    private long startTime;
    /**
     * Stored on its own. Nothing here checks or computes it as endTime minus startTime, so the
     * three values can disagree.
     */
    private long totalTime;
    private String userId;

    /**
     * Explicit no-argument constructor leaves every long at 0 and userId null.
     */
    public VideoTaskBean() {
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
