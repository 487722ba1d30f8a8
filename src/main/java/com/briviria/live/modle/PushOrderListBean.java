/*
 * One page of plans: a list of wrappers that each hold a PlanCollectInfoBean, two boolean flags,
 * and an int hasNextMark. The booleans default to false and hasNextMark to 0 until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class PushOrderListBean implements Serializable {

    private List<PlanListInfoListBean> planListInfoList;
    /**
     * The accessors are getIsContinueRedPlan and setIsContinueRedPlan, so JavaBeans introspection
     * names the property isContinueRedPlan; the same holds for isCurrentEventPlan.
     */
    private boolean isContinueRedPlan;
    private boolean isCurrentEventPlan;
    private int hasNextMark;

    public List<PlanListInfoListBean> getPlanListInfoList() {
        return planListInfoList;
    }

    public void setPlanListInfoList(List<PlanListInfoListBean> planListInfoList) {
        this.planListInfoList = planListInfoList;
    }

    public boolean getIsContinueRedPlan() {
        return isContinueRedPlan;
    }

    public void setIsContinueRedPlan(boolean isContinueRedPlan) {
        this.isContinueRedPlan = isContinueRedPlan;
    }

    public boolean getIsCurrentEventPlan() {
        return isCurrentEventPlan;
    }

    public void setIsCurrentEventPlan(boolean isCurrentEventPlan) {
        this.isCurrentEventPlan = isCurrentEventPlan;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    /**
     * Wrapper adding one level: each list element exposes its plan only through getPlanListInfo,
     * which returns null until set.
     */
    public static class PlanListInfoListBean implements Serializable {

        private PlanCollectInfoBean planListInfo;

        public PlanCollectInfoBean getPlanListInfo() {
            return planListInfo;
        }

        public void setPlanListInfo(PlanCollectInfoBean planListInfo) {
            this.planListInfo = planListInfo;
        }
    }
}
