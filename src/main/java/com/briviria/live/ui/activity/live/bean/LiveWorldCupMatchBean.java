/*
 * One page of highlight videos: the LiveVideoItem list plus hasNextMark, which reads false when
 * unset; getters only.
 */
package com.briviria.live.ui.activity.live.bean;

import com.briviria.live.ui.livechatroom.LiveVideoItem;

import java.util.List;

/**
 * 分类下的集锦视频分页（world/cup/match/classify/highlights/list 等）。
 */
public class LiveWorldCupMatchBean {

    private List<LiveVideoItem> list;
    private boolean hasNextMark;

    public List<LiveVideoItem> getList() {
        return list;
    }

    public boolean isHasNextMark() {
        return hasNextMark;
    }
}
