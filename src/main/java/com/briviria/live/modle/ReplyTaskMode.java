/*
 * Serializable top-level task summary: signed-day count, summed points, diamonds and fish balls, a
 * rule text, and the list of ReplyTaskListMode entries. It has plain accessors only, and the list
 * starts empty rather than null.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplyTaskMode implements Serializable{

    private static final long serialVersionUID = 8044619795655000597L;
    /**
     * signedDays : 1
     * taskList : [{"taskInfo":{"taskId":10001,"taskName":"完成题目筛选并回答1个问题","taskLabel":"硬币/10","rewardDiamonds":"恭喜你完成了每日签到任务，获得10钻石","rewardPoints":"恭喜你完成了每日签到任务，获得20经验"},"taskIconInfo":{"taskIcon":"http://xxx/icon.png","taskIconDesc":"icon描述"},"progressInfo":{"completedProgress":0,"incompleteProgress":5},"jumpType":0,"jumpLink":"finance","acquiredPoints":0,"notAcquiredPoints":1,"singlePoints":1,"singleDiamonds":10,"upperPoints":1}]
     * acquiredSumPoints : 0
     * acquiredSumDiamonds : 0
     * notAcquiredSumPoints : 12
     */

    private int signedDays;
    /**
     * The summed values are Strings; parse them before arithmetic and expect null when unset.
     */
    private String acquiredSumPoints;
    private String acquiredSumDiamonds;
    private String notAcquiredSumPoints;
    /**
     * Starts as an empty ArrayList, so getTaskList returns a non-null list until setTaskList(null)
     * is called. The getter returns this same list, so adding to it or clearing it changes this
     * object. The setter keeps the caller's list instead of copying it.
     */
    private List<ReplyTaskListMode> taskList = new ArrayList<>();
    private String acquiredSumFishBalls;//已获得粉丝费用
    private String taskRule;//任务规则

    public String getTaskRule() {
        return taskRule;
    }

    public void setTaskRule(String taskRule) {
        this.taskRule = taskRule;
    }

    public int getSignedDays() {
        return signedDays;
    }

    /**
     * signedDays is an int and reads 0 when never set.
     */
    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
    }

    public List<ReplyTaskListMode> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<ReplyTaskListMode> taskList) {
        this.taskList = taskList;
    }

    public String getAcquiredSumPoints() {
        return acquiredSumPoints;
    }

    public void setAcquiredSumPoints(String acquiredSumPoints) {
        this.acquiredSumPoints = acquiredSumPoints;
    }

    public String getAcquiredSumDiamonds() {
        return acquiredSumDiamonds;
    }

    public void setAcquiredSumDiamonds(String acquiredSumDiamonds) {
        this.acquiredSumDiamonds = acquiredSumDiamonds;
    }

    public String getAcquiredSumFishBalls() {
        return acquiredSumFishBalls;
    }

    public void setAcquiredSumFishBalls(String acquiredSumFishBalls) {
        this.acquiredSumFishBalls = acquiredSumFishBalls;
    }

    public String getNotAcquiredSumPoints() {
        return notAcquiredSumPoints;
    }

    public void setNotAcquiredSumPoints(String notAcquiredSumPoints) {
        this.notAcquiredSumPoints = notAcquiredSumPoints;
    }
}
