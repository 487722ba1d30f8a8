/*
 * Describes one balance-change record: an int change count and type, gift and nick names, and a
 * creation time and a total, the last two held as strings.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ResponseRed implements Serializable {

    /**
     * Int amount of the change, defaulting to 0; nothing here constrains its sign or range.
     */
    private int changeCount;
    private String giftName;
    private String nickName;
    private int changeType;
    /**
     * The time is a string, not a parsed date, so ordering by it depends on its text format.
     */
    private String createTime;
    /**
     * Total kept as a string, so it is shown as given and never summed here.
     */
    private String totalGold;

    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(String totalGold) {
        this.totalGold = totalGold;
    }
}
