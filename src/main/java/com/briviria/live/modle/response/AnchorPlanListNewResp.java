/*
 * Holds one page of plan entries together with a separate integer count. Each entry wraps a single
 * PlanCollectInfoBean, so reading a plan's details goes from the list to the entry and then to
 * getPlanCollectInfo.
 */
package com.briviria.live.modle.response;

import com.briviria.live.modle.PlanCollectInfoBean;
import java.io.Serializable;
import java.util.List;

public class AnchorPlanListNewResp implements Serializable {

    private List<PlanListBean> planList;
    /**
     * Kept apart from planList and never computed from it, so it can differ from planList.size().
     * It stays 0 if never set.
     */
    private int count;

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public void setPlanList(List<PlanListBean> planList) {
        this.planList = planList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class PlanListBean implements Serializable {

        private PlanCollectInfoBean planCollectInfo;

        public PlanCollectInfoBean getPlanCollectInfo() {
            return planCollectInfo;
        }

        public void setPlanCollectInfo(PlanCollectInfoBean planCollectInfo) {
            this.planCollectInfo = planCollectInfo;
        }
    }
}
