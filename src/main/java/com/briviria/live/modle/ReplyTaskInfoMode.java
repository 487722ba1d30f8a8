/*
 * Serializable description of a single task: id, name, label, reward texts and reward ratios, with
 * plain accessors and no logic. ReplyTaskListMode nests one of these as its taskInfo.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskInfoMode implements Serializable{

    private static final long serialVersionUID = 8979987021260197235L;
    /**
     * taskId : 10001
     * taskName : 完成题目筛选并回答1个问题
     * taskLabel : 硬币/10
     * rewardDiamonds : 恭喜你完成了每日签到任务，获得10钻石
     * rewardPoints : 恭喜你完成了每日签到任务，获得20经验
     */

    private int taskId;
    /**
     * The reward fields are Strings, and the example above shows whole sentences in them rather
     * than bare numbers, so do not parse them as amounts.
     */
    private String taskName;
    private String taskLabel;
    private String rewardDiamonds;
    private String rewardPoints;
    private String rewardFishBalls;
    /**
     * Ratios and intimacy values are ints that default to 0, so an absent ratio reads the same as
     * a zero ratio.
     */
    private  int ratioIntimacy;//任务的亲密度比例
    private int ratioCoin;//任务的硬币比例

    public int getRatioIntimacy() {
        return ratioIntimacy;
    }

    public void setRatioIntimacy(int ratioIntimacy) {
        this.ratioIntimacy = ratioIntimacy;
    }

    public int getRatioCoin() {
        return ratioCoin;
    }

    public void setRatioCoin(int ratioCoin) {
        this.ratioCoin = ratioCoin;
    }

    /**
     * Declared after the ratio accessors rather than with the other fields; its placement has no
     * effect on behavior or serialization.
     */
    private int rewardIntimacyValues;//亲密值

    public int getRewardIntimacyValues() {
        return rewardIntimacyValues;
    }

    public void setRewardIntimacyValues(int rewardIntimacyValues) {
        this.rewardIntimacyValues = rewardIntimacyValues;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskLabel() {
        return taskLabel;
    }

    public void setTaskLabel(String taskLabel) {
        this.taskLabel = taskLabel;
    }

    public String getRewardDiamonds() {
        return rewardDiamonds;
    }

    public void setRewardDiamonds(String rewardDiamonds) {
        this.rewardDiamonds = rewardDiamonds;
    }

    public String getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(String rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public String getRewardFishBalls() {
        return rewardFishBalls;
    }

    public void setRewardFishBalls(String rewardFishBalls) {
        this.rewardFishBalls = rewardFishBalls;
    }
}
