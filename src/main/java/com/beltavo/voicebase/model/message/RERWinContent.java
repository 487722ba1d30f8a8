/*
 * Message content naming a user, a prize name, an int prizeType and an int winAmount.
 */
package com.beltavo.voicebase.model.message;

public class RERWinContent {

    private String userName;
    private String prizeName;
    private int prizeType;
    /**
     * winAmount is an int here but a String in RewardListBean.Reward, so moving a value between
     * them needs parsing or formatting.
     */
    private int winAmount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public int getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(int winAmount) {
        this.winAmount = winAmount;
    }

}
