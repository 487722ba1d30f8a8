/*
 * Holds a list of PushOrderBean entries and an int hasNextMark. Both are stored and returned
 * exactly as given; the list is null and the int is 0 until set.
 */
package com.briviria.live.modle;

import java.util.List;

public class PlanListInfo {

    private int hasNextMark;
    private List<PushOrderBean> planListInfoList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<PushOrderBean> getPlanListInfoList() {
        return planListInfoList;
    }

    public void setPlanListInfoList(List<PushOrderBean> planListInfoList) {
        this.planListInfoList = planListInfoList;
    }


}
