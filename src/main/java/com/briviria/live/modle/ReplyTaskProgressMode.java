/*
 * Serializable progress state for one task: status code, whether the quota is shown, remaining and
 * finished counts, a maximum intimacy value and a limit name, with plain accessors.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskProgressMode implements Serializable {

    private static final long serialVersionUID = -4358980849855666359L;

    /**
     * taskStatus 1-未完成 2-已完成(未领取) 3-已领取
     * quotaShowFlag 1-不展示  2-展示
     * stayFinishQuota 未完成次数  hasFinishQuota 已完成次数
     */
    private int taskStatus;
    private int quotaShowFlag;
    private int stayFinishQuota;
    private int hasFinishQuota;
    private int maxIntimacyValue;

    public String getTaskUpperLimitName() {
        return taskUpperLimitName;
    }

    public void setTaskUpperLimitName(String taskUpperLimitName) {
        this.taskUpperLimitName = taskUpperLimitName;
    }

    /**
     * Declared below its own accessors; the order of members in the class has no effect here.
     */
    private String taskUpperLimitName;//任务上限数量的的名称

    public int getMaxIntimacyValue() {
        return maxIntimacyValue;
    }

    public void setMaxIntimacyValue(int maxIntimacyValue) {
        this.maxIntimacyValue = maxIntimacyValue;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getQuotaShowFlag() {
        return quotaShowFlag;
    }

    public void setQuotaShowFlag(int quotaShowFlag) {
        this.quotaShowFlag = quotaShowFlag;
    }

    public int getStayFinishQuota() {
        return stayFinishQuota;
    }

    public void setStayFinishQuota(int stayFinishQuota) {
        this.stayFinishQuota = stayFinishQuota;
    }

    public int getHasFinishQuota() {
        return hasFinishQuota;
    }

    public void setHasFinishQuota(int hasFinishQuota) {
        this.hasFinishQuota = hasFinishQuota;
    }
}
