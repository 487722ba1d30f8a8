/*
 * Serializable entry for one task in a list. It groups a ReplyTaskInfoMode, a ReplyTaskIconMode
 * and a ReplyTaskProgressMode with navigation fields (jumpType, jumpLink, jumpCode, jumpCodeName)
 * and point and diamond counts, and ReplyTaskMode holds a list of these. Only accessors are
 * present. Nested objects stay null until set, and the getters hand back the same instances, so
 * changing a returned object changes this entry.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskListMode implements Serializable{

    private static final long serialVersionUID = 541993966556193324L;
    /**
     * taskInfo : {"taskId":10001,"taskName":"完成题目筛选并回答1个问题","taskLabel":"硬币/10","rewardDiamonds":"恭喜你完成了每日签到任务，获得10钻石","rewardPoints":"恭喜你完成了每日签到任务，获得20经验"}
     * taskIconInfo : {"taskIcon":"http://xxx/icon.png","taskIconDesc":"icon描述"}
     * progressInfo : {"completedProgress":0,"incompleteProgress":5}
     * jumpType : 0
     * jumpLink : finance
     * acquiredPoints : 0
     * notAcquiredPoints : 1
     * singlePoints : 1
     * singleDiamonds : 10
     * upperPoints : 1
     */

    private String jumpCode;
    /**
     * Each nested object is stored by reference exactly as given and may be null, so check before
     * reading taskInfo, taskIconInfo or progressInfo.
     */
    private ReplyTaskInfoMode taskInfo;
    private ReplyTaskIconMode taskIconInfo;
    private ReplyTaskProgressMode progressInfo;
    /**
     * Defaults to 0 when unset, which is also the jumpType shown in the example above, so an unset
     * value and an explicit 0 look the same.
     */
    private int jumpType;
    private String jumpLink;
    /**
     * The example above shows these counts as numbers, but they are held as Strings; parse them
     * before arithmetic and expect null when absent.
     */
    private String acquiredPoints;
    private String notAcquiredPoints;
    private String singlePoints;
    private String singleDiamonds;
    private String upperPoints;
    private String jumpCodeName;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getAcquiredPoints() {
        return acquiredPoints;
    }

    public void setAcquiredPoints(String acquiredPoints) {
        this.acquiredPoints = acquiredPoints;
    }

    public String getNotAcquiredPoints() {
        return notAcquiredPoints;
    }

    public void setNotAcquiredPoints(String notAcquiredPoints) {
        this.notAcquiredPoints = notAcquiredPoints;
    }

    public String getSinglePoints() {
        return singlePoints;
    }

    public String getJumpCode() {
        return jumpCode;
    }

    public void setJumpCode(String jumpCode) {
        this.jumpCode = jumpCode;
    }

    public void setSinglePoints(String singlePoints) {
        this.singlePoints = singlePoints;
    }

    public String getSingleDiamonds() {
        return singleDiamonds;
    }

    public void setSingleDiamonds(String singleDiamonds) {
        this.singleDiamonds = singleDiamonds;
    }

    public String getUpperPoints() {
        return upperPoints;
    }

    public void setUpperPoints(String upperPoints) {
        this.upperPoints = upperPoints;
    }

    public ReplyTaskInfoMode getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(ReplyTaskInfoMode taskInfo) {
        this.taskInfo = taskInfo;
    }

    public ReplyTaskIconMode getTaskIconInfo() {
        return taskIconInfo;
    }

    public void setTaskIconInfo(ReplyTaskIconMode taskIconInfo) {
        this.taskIconInfo = taskIconInfo;
    }

    public ReplyTaskProgressMode getProgressInfo() {
        return progressInfo;
    }

    public void setProgressInfo(ReplyTaskProgressMode progressInfo) {
        this.progressInfo = progressInfo;
    }

    public String getJumpCodeName() {
        return jumpCodeName;
    }

    public void setJumpCodeName(String jumpCodeName) {
        this.jumpCodeName = jumpCodeName;
    }
}
