/*
 * Carries one coupon or prize entry as plain fields: a numeric status and receiveId, a validity
 * window in beginTime and endTime, and descriptive text and image URLs. Every accessor reads or
 * writes its field directly with no checks, so any value, including null, is accepted.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyCardCouponInfoDTOSMode implements Serializable {

    /**
     * Defaults to 0, so an object whose status was never set can't be told apart from one set to
     * 0.
     */
    private int status;
    /**
     * Both ends of the window are strings; comparing them with compareTo orders by characters,
     * which matches time order only when both use the same fixed-width format.
     */
    private String beginTime;
    private String endTime;
    private String couponType;
    /**
     * receiveId is an int while couponId below is a String, so the two identifiers can't be
     * compared or swapped without conversion.
     */
    private int receiveId;
    private String activityName;
    private String couponId;
    private String detailUrl;
    private String details;
    private String prizeName;
    private String prizePic;
    private String typePic;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(int receiveId) {
        this.receiveId = receiveId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizePic() {
        return prizePic;
    }

    public void setPrizePic(String prizePic) {
        this.prizePic = prizePic;
    }

    public String getTypePic() {
        return typePic;
    }

    public void setTypePic(String typePic) {
        this.typePic = typePic;
    }
}
