/*
 * Describes one reward: a type code with its display name, a reward name and image, two separate
 * count fields and an optional vote status. All accessors are plain pass-throughs.
 */
package com.beltavo.voicebase.model;

public class RewardDetailBean {

    private int rewardType;
    private String rewardTypeName;
    private String rewardName;
    /**
     * rewardNum and rewardNumber are independent int fields with their own accessors, so setting
     * one leaves the other unchanged.
     */
    private int rewardNum;
    private int rewardNumber;
    private String rewardImage;
    /**
     * A boxed Integer, so it stays null until set, unlike the int fields that default to 0;
     * unboxing it without a null check throws NullPointerException.
     */
    private Integer voteStatus;

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getRewardTypeName() {
        return rewardTypeName;
    }

    public void setRewardTypeName(String rewardTypeName) {
        this.rewardTypeName = rewardTypeName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getRewardNumber() {
        return rewardNumber;
    }

    public void setRewardNumber(int rewardNumber) {
        this.rewardNumber = rewardNumber;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public Integer getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(Integer voteStatus) {
        this.voteStatus = voteStatus;
    }
}
