/*
 * One page of rank entries, plus the caller's own RankInfo entry and an int marker that tells
 * whether more pages follow. All three are plain fields set and read through accessors.
 */
package com.briviria.live.modle;

import java.util.List;

public class FansRankListInfo {
    /**
     * An int rather than a boolean; this class gives no meaning to its values.
     */
    private int hasNextMark;
    private RankInfo mineInfo;
    private List<RankInfo> rankList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }


    public RankInfo getMineInfo() {
        return mineInfo;
    }

    public void setMineInfo(RankInfo mineInfo) {
        this.mineInfo = mineInfo;
    }

    public List<RankInfo> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankInfo> rankList) {
        this.rankList = rankList;
    }

}
