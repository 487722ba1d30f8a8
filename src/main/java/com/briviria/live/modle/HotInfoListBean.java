/*
 * Holds one entry of a mixed hot-info feed and turns its type codes into a list view type. The
 * adapter library calls getItemType, which reads infoType, dataType and, for some codes, the show
 * type inside newsCollectInfo, then stores the answer in viewItemType before returning it. The
 * topic, hot list and four payload beans sit side by side; only the codes choose the view.
 */
package com.briviria.live.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HotInfoListBean implements MultiItemEntity {

    private TopicListInfoBean topicList;//话题列表信息
    /**
     * Starts as an empty list, so getKingHotInfo returns a list rather than null unless a setter
     * passes null; its accessors are named kingHotInfo, not after the field.
     */
    private List<KingHotInfoBean> kingHotListCollectInfoList = new ArrayList<>();//热点信息
    private int infoType;//信息类型
    private long infoTimestamp;//信息时间戳
    /**
     * 数据类型
     */
    private int dataType;
    private NewsCollectInfoBean newsCollectInfo;
    private PlanCollectInfoBean planCollectInfo;
    private SpecialCollectInfoBean specialCollectInfo;
    private VideoCollectInfoBean videoCollectInfo;

    public List<KingHotInfoBean> getKingHotInfo() {
        return kingHotListCollectInfoList;
    }

    public void setKingHotInfo(List<KingHotInfoBean> kingHotListCollectInfoList) {
        this.kingHotListCollectInfoList = kingHotListCollectInfoList;
    }

    public TopicListInfoBean getTopicList() {
        return topicList;
    }

    public void setTopicList(TopicListInfoBean topicList) {
        this.topicList = topicList;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public long getInfoTimestamp() {
        return infoTimestamp;
    }

    public void setInfoTimestamp(long infoTimestamp) {
        this.infoTimestamp = infoTimestamp;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public NewsCollectInfoBean getNewsCollectInfo() {
        return newsCollectInfo;
    }

    public void setNewsCollectInfo(NewsCollectInfoBean newsCollectInfo) {
        this.newsCollectInfo = newsCollectInfo;
    }

    public PlanCollectInfoBean getPlanCollectInfo() {
        return planCollectInfo;
    }

    public void setPlanCollectInfo(PlanCollectInfoBean planCollectInfo) {
        this.planCollectInfo = planCollectInfo;
    }

    public SpecialCollectInfoBean getSpecialCollectInfo() {
        return specialCollectInfo;
    }

    public void setSpecialCollectInfo(SpecialCollectInfoBean specialCollectInfo) {
        this.specialCollectInfo = specialCollectInfo;
    }

    public VideoCollectInfoBean getVideoCollectInfo() {
        return videoCollectInfo;
    }

    public void setVideoCollectInfo(VideoCollectInfoBean videoCollectInfo) {
        this.videoCollectInfo = videoCollectInfo;
    }

    /**
     * Written by getItemType as well as by its setter, so after a getItemType call it holds the
     * last computed view type.
     */
    private int viewItemType;

    public int getViewItemType() {
        return viewItemType;
    }

    public void setViewItemType(int viewItemType) {
        this.viewItemType = viewItemType;
    }

    /**
     * A code with no case leaves viewItemType unchanged and returns it as it was: 0 on a fresh
     * object, or whatever the setter or an earlier call stored. For example, infoType 6, or
     * infoType 0 with dataType 1, falls through both switches.
     */
    @Override
    public int getItemType() {
        // infoType 0 is resolved by dataType, other values map directly to a view type
        if (infoType == 0) {
            // Example: dataType 2 with show type 3 gives view type 3, and show type 5 gives 9.
            // dataType 3 and 4 give 6 and 4, the same view types that infoType 4 and 2 give below.
            switch (dataType) {
                case 2:
                    // Needs newsCollectInfo and its getNewInfo() result to be non-null; show types
                    // 1 to 3 pass through as view types 1 to 3, and any other show type falls back
                    // to 9.
                    if (newsCollectInfo.getNewInfo().getShowType() == 1) {
                        viewItemType = 1;
                    } else if (newsCollectInfo.getNewInfo().getShowType() == 2) {
                        viewItemType = 2;
                    } else if (newsCollectInfo.getNewInfo().getShowType() == 3) {
                        viewItemType = 3;
                    } else {
                        viewItemType = 9;
                    }
                    break;
                case 3:
                    viewItemType = 6;
                    break;
                case 4:
                    viewItemType = 4;
                    break;
            }
        } else {
            // infoType 1 reuses the show-type rule above, with the same non-null needs; codes 2 to
            // 5 and 7 map to view types 4 to 8.
            switch (infoType) {
                case 1:
                    if (newsCollectInfo.getNewInfo().getShowType() == 1) {
                        viewItemType = 1;
                    } else if (newsCollectInfo.getNewInfo().getShowType() == 2) {
                        viewItemType = 2;
                    } else if (newsCollectInfo.getNewInfo().getShowType() == 3) {
                        viewItemType = 3;
                    } else {
                        viewItemType = 9;
                    }
                    break;
                case 2:
                    viewItemType = 4;
                    break;
                case 3:
                    viewItemType = 5;
                    break;
                case 4:
                    viewItemType = 6;
                    break;
                case 5:
                    viewItemType = 7;
                    break;
                case 7:
                    viewItemType = 8;
                    break;
            }

        }


        return viewItemType;
    }
}
