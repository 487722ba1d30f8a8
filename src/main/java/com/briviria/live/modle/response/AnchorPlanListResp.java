/*
 * Holds a list of Plan entries with two int values, count and historyMark, behind plain accessors
 * on a NetJsonBean subclass whose Parcel constructor reads none of these three fields.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.briviria.live.modle.NetJsonBean;

import java.util.List;

public class AnchorPlanListResp extends NetJsonBean implements Parcelable {
    private int count;//单个计划数量
    private int historyMark;
    /**
     * getPlanList() returns null until setPlanList runs, so callers should check for null before
     * iterating.
     */
    private List<Plan> planList;//计划数组
    protected AnchorPlanListResp(Parcel in) {
        super(in);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHistoryMark() {
        return historyMark;
    }

    public void setHistoryMark(int historyMark) {
        this.historyMark = historyMark;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }
}
