/*
 * Carries a plan list type and a refresh flag. Type stays 0 unless set, and the class constants
 * give type values 1 to 3.
 */
package com.briviria.live.ui.pushorder;

public class EventPlan {


    public EventPlan() {

    }

    public EventPlan(int type, boolean isRefresh) {
        this.type = type;
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private boolean isRefresh;
    private int type = 0;

    public static final int ALL_Type = 1;
    public static final int ALL_LQ = 2;
    public static final int ALL_ZQ = 3;

}
