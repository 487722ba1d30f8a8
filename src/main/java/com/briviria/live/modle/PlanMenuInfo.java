/*
 * Wraps one PlanMenuBean in planMenuInfo, which stays null until setPlanMenuInfo is called.
 */
package com.briviria.live.modle;

public class PlanMenuInfo {

    private PlanMenuBean planMenuInfo;

    public PlanMenuBean getPlanMenuInfo() {
        return planMenuInfo;
    }

    public void setPlanMenuInfo(PlanMenuBean planMenuInfo) {
        this.planMenuInfo = planMenuInfo;
    }

}
