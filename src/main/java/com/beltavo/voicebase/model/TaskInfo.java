/*
 * Plain task record with an id, icon, action type and name, a target count, current progress and a
 * reward number; it has no logic, so any check of progress against the count is left to callers.
 */
package com.beltavo.voicebase.model;

public class TaskInfo {

    private int id;

    private String icon;

    private int actionType;

    /**
     * Like the other int fields it defaults to 0, so an unset count and a count of zero look the
     * same.
     */
    private int finishCount;
    // 完成进度
    private int finishProcess;

    private String actionName;

    private int rewardNumber;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getFinishProcess() {
        return finishProcess;
    }

    public void setFinishProcess(int finishProcess) {
        this.finishProcess = finishProcess;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getRewardNumber() {
        return rewardNumber;
    }

    public void setRewardNumber(int rewardNumber) {
        this.rewardNumber = rewardNumber;
    }
}
