/*
 * Describes one prize record: its activity name, date, prize name, count, image and type, delivery
 * and red status, cost type and diamonds consumed, where it came from, whether an address applies,
 * a remark and an id. Status-like fields are split between types: deliverStatus is a String, while
 * redStatus, prizeType, costType, prizeFrom and isAddress are ints. Every field is set
 * independently, and nothing here keeps them consistent with each other.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class LuckyInfoListBean implements Serializable {

    /**
     * A String, unlike the int status fields below, so it is compared as text; an unset value is
     * null.
     */
    private String deliverStatus;
    private int prizeFrom;
    private String remark;
    private String activityName;
    private String luckyDate;
    /**
     * Both prizeCount and consumerDiamond are Strings, so values such as "3" and "50" must be
     * parsed into 3 and 50 before any arithmetic.
     */
    private String prizeCount;
    private String prizeName;
    private String consumerDiamond;
    private int costType;
    private String prizeImgUrl;
    private int prizeType;
    private int redStatus;
    /**
     * An int rather than a boolean, defaulting to 0 when unset; any other value set is held
     * unchanged.
     */
    private int isAddress;
    /**
     * The record's only int identifier. It is 0 when unset, so this class cannot tell a 0 id from
     * a missing one.
     */
    private int luckyId;

    public String getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(String deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public int getPrizeFrom() {
        return prizeFrom;
    }

    public void setPrizeFrom(int prizeFrom) {
        this.prizeFrom = prizeFrom;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getLuckyDate() {
        return luckyDate;
    }

    public void setLuckyDate(String luckyDate) {
        this.luckyDate = luckyDate;
    }

    public String getPrizeCount() {
        return prizeCount;
    }

    public void setPrizeCount(String prizeCount) {
        this.prizeCount = prizeCount;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getConsumerDiamond() {
        return consumerDiamond;
    }

    public void setConsumerDiamond(String consumerDiamond) {
        this.consumerDiamond = consumerDiamond;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public String getPrizeImgUrl() {
        return prizeImgUrl;
    }

    public void setPrizeImgUrl(String prizeImgUrl) {
        this.prizeImgUrl = prizeImgUrl;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    public int getIsAddress() {
        return isAddress;
    }

    public void setIsAddress(int isAddress) {
        this.isAddress = isAddress;
    }

    public int getLuckyId() {
        return luckyId;
    }

    public void setLuckyId(int luckyId) {
        this.luckyId = luckyId;
    }
}
