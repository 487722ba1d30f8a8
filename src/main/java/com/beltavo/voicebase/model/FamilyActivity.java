/*
 * Plain data holder for one option of a family activity: its name, value and icon, reward
 * intimacy, deal status, rank, the activity and family ids, and refChangeMode. There is no
 * constructor or logic, so unset ints read 0 and unset strings read null.
 */
package com.beltavo.voicebase.model;

public class FamilyActivity {
    private String optionName;
    private int optionValue;
    private int rewardIntimacy;
    /**
     * dealStatus and refChangeMode are raw ints with no named constants in this class.
     */
    private int dealStatus;
    private int rank;
    private int activityId;
    private int familyId;
    private int refChangeMode;
    /**
     * optionIcon is the only text field besides optionName; every other field is an int.
     */
    private String optionIcon;
    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public int getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }

    public int getRewardIntimacy() {
        return rewardIntimacy;
    }

    public void setRewardIntimacy(int rewardIntimacy) {
        this.rewardIntimacy = rewardIntimacy;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public int getRefChangeMode() {
        return refChangeMode;
    }

    public void setRefChangeMode(int refChangeMode) {
        this.refChangeMode = refChangeMode;
    }
    public String getOptionIcon() {
        return optionIcon;
    }

    public void setOptionIcon(String optionIcon) {
        this.optionIcon = optionIcon;
    }
}
