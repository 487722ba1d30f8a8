/*
 * Serializable sign-in task state: status, quota flag, remaining and finished counts, and whether
 * signing is possible, with plain accessors.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskSignMode implements Serializable {

    private static final long serialVersionUID = -3622649990815873546L;

    /**
     * canSigned : false
     */

    private int taskStatus;
    private int quotaShowFlag;
    private int stayFinishQuota;
    private int hasFinishQuota;
    /**
     * Defaults to false when unset, matching the example above. Its getter is isCanSigned, not
     * getCanSigned.
     */
    private boolean canSigned;

    public boolean isCanSigned() {
        return canSigned;
    }

    public void setCanSigned(boolean canSigned) {
        this.canSigned = canSigned;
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
