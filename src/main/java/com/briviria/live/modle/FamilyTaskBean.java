/*
 * Serializable summary of tasks: point, diamond and day totals plus a query type and rule text,
 * all held as Strings, and a list of ReplyTaskListMode tasks.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class FamilyTaskBean implements Serializable {

    /**
     * A fixed id keeps serialized copies readable after compatible field changes. Changing this
     * number makes copies written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 541993887556193324L;

    private String acquiredSumPoints;
    private String notAcquiredSumPoints;
    private String signedDays;
    private String queryType;
    private String acquiredSumDiamonds;
    private String taskRule;
    /**
     * Serializing an instance also serializes this list, which works only when the list object and
     * every element in it are Serializable at run time.
     */
    private List<ReplyTaskListMode> taskList;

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

    public String getNotAcquiredSumPoints() {
        return notAcquiredSumPoints;
    }

    public void setNotAcquiredSumPoints(String notAcquiredSumPoints) {
        this.notAcquiredSumPoints = notAcquiredSumPoints;
    }

    public String getSignedDays() {
        return signedDays;
    }

    public void setSignedDays(String signedDays) {
        this.signedDays = signedDays;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public void setTaskRule(String taskRule) {
        this.taskRule = taskRule;
    }

    /**
     * Returns the stored list itself, or null if it was never set; there is no empty-list default.
     */
    public List<ReplyTaskListMode> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<ReplyTaskListMode> taskList) {
        this.taskList = taskList;
    }

}
