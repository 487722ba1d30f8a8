/*
 * Holds an AnchorInfo, a list of RecentPlanResult entries, a nullable Integer winRate, a list of
 * WinLabel entries and a page URL string, each exposed through a getter and setter with no checks,
 * on a NetJsonBean subclass that declares Parcelable.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.briviria.live.modle.NetJsonBean;

import java.util.List;

public class AnchorPlanCountInfoResp extends NetJsonBean implements Parcelable {
    private AnchorInfo anchorInfo;
    private List<RecentPlanResult> recentPlanResultList;//连红战绩
    /**
     * An Integer, so it can be null; unboxing getWinRate() into an int while it is null throws
     * NullPointerException.
     */
    private Integer winRate;//命中率
    private List<WinLabel> winLabelList;//主播标签

    public String getAnchorCenterH5PageUrl() {
        return anchorCenterH5PageUrl;
    }

    public void setAnchorCenterH5PageUrl(String anchorCenterH5PageUrl) {
        this.anchorCenterH5PageUrl = anchorCenterH5PageUrl;
    }

    /**
     * Declared below its accessors; field position has no effect on behaviour in Java.
     */
    private String anchorCenterH5PageUrl;
    /**
     * Only forwards the parcel to NetJsonBean; none of the five fields declared here are read from
     * it.
     */
    protected AnchorPlanCountInfoResp(Parcel in) {
        super(in);
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public List<RecentPlanResult> getRecentPlanResultList() {
        return recentPlanResultList;
    }

    public void setRecentPlanResultList(List<RecentPlanResult> recentPlanResultList) {
        this.recentPlanResultList = recentPlanResultList;
    }

    public Integer getWinRate() {
        return winRate;
    }

    public void setWinRate(Integer winRate) {
        this.winRate = winRate;
    }

    public List<WinLabel> getWinLabelList() {
        return winLabelList;
    }

    public void setWinLabelList(List<WinLabel> winLabelList) {
        this.winLabelList = winLabelList;
    }
}
