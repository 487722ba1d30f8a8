/*
 * Groups the three ranking sources read together: fans and gift rankings as lists of
 * AnthorBannerItem, and the team ranking as a FansRankListInfo, a different type that cannot be
 * handed to RankBannerAdapter as a page without conversion.
 */
package com.briviria.live.ui.activity.live.bean;

import com.briviria.live.modle.FansRankListInfo;

import java.util.List;

public class AnthorTopThreeRankBean {

    /**
     * Each of the three fields stays null until its setter is called.
     */
    private FansRankListInfo fans_team_rank_list;
    private List<AnthorBannerItem> query_anchor_fans_list;
    private List<AnthorBannerItem> query_anchor_gift_list;


    public List<AnthorBannerItem> getQuery_anchor_fans_list() {
        return query_anchor_fans_list;
    }

    public void setQuery_anchor_fans_list(List<AnthorBannerItem> query_anchor_fans_list) {
        this.query_anchor_fans_list = query_anchor_fans_list;
    }

    public List<AnthorBannerItem> getQuery_anchor_gift_list() {
        return query_anchor_gift_list;
    }

    public void setQuery_anchor_gift_list(List<AnthorBannerItem> query_anchor_gift_list) {
        this.query_anchor_gift_list = query_anchor_gift_list;
    }

    public FansRankListInfo getFans_team_rank_list() {
        return fans_team_rank_list;
    }

    public void setFans_team_rank_list(FansRankListInfo fans_team_rank_list) {
        this.fans_team_rank_list = fans_team_rank_list;
    }
}
