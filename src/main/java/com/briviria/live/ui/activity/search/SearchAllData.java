/*
 * Groups the three result lists that one combined search returns, filled by JSON parsing in the
 * search screen.
 */
package com.briviria.live.ui.activity.search;

import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.modle.SearchBean;
import com.briviria.live.modle.SearchNewsCollectInfoListBean;

import java.util.List;

/**
 * 综合搜索结果：资讯、视频、方案三类
 */
public class SearchAllData {

    /**
     * No list is created here, so any of the three may be null; showResult checks null and empty
     * before binding.
     */
    private List<SearchNewsCollectInfoListBean> newsCollectInfoList;
    private List<SearchBean.VideoCollectInfoListBean> videoCollectInfoList;
    private List<PlanCollectInfoBean> planCollectInfoList;

    public List<SearchNewsCollectInfoListBean> getNewsCollectInfoList() {
        return newsCollectInfoList;
    }

    public List<SearchBean.VideoCollectInfoListBean> getVideoCollectInfoList() {
        return videoCollectInfoList;
    }

    public List<PlanCollectInfoBean> getPlanCollectInfoList() {
        return planCollectInfoList;
    }
}
