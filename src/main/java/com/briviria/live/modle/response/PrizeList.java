/*
 * Carries one page of prize entries plus a paging indicator, with plain accessors and no logic.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class PrizeList implements Serializable {

    private List<LuckyInfoListBean> luckyInfoList;
    /**
     * Stays 0 unless set, and nothing in this class interprets the value.
     */
    private int hasNextMark;

    public List<LuckyInfoListBean> getLuckyInfoList() {
        return luckyInfoList;
    }

    public void setLuckyInfoList(List<LuckyInfoListBean> luckyInfoList) {
        this.luckyInfoList = luckyInfoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }
}
