/*
 * Carries one page of recommended feed items together with a count; the list stays null until set,
 * so callers check it before iterating.
 */
package com.briviria.live.modle;

import java.util.List;

public class HthHomeRecommendBean {
    private List<HthRecommendBean> hetunhaoInfoList;
    private int count;

    public List<HthRecommendBean> getHetunhaoInfoList() {
        return hetunhaoInfoList;
    }

    public void setHetunhaoInfoList(List<HthRecommendBean> hetunhaoInfoList) {
        this.hetunhaoInfoList = hetunhaoInfoList;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
