/*
 * Holds one vote detail row: user name, avatar, showLevel, creation time, reward number and tab
 * name as strings, plus int aqType and champion values. It only stores and returns values and is
 * not Serializable.
 */
package com.beltavo.voicebase.model;

public class VoteDetails {

    private String userName;
    private String avatar;
    private String showLevel;
    /**
     * createTime is text; no date parsing happens here.
     */
    private String createTime;
    /**
     * rewardNum is a String, so sums or comparisons of rewards need parsing by the caller.
     */
    private String rewardNum;
    private String tabName;
    private int aqType;
    /**
     * champion is an int, not a boolean, so callers test its raw value.
     */
    private int champion;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(String showLevel) {
        this.showLevel = showLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getAqType() {
        return aqType;
    }

    public void setAqType(int aqType) {
        this.aqType = aqType;
    }

    public int getChampion() {
        return champion;
    }

    public void setChampion(int champion) {
        this.champion = champion;
    }

}
