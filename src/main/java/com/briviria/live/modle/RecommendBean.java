/*
 * Carries one page of recommended items: an integer next-page marker plus a list of InfoBean
 * entries, each holding a timestamp and several optional payload objects. InfoBean implements the
 * adapter library's MultiItemEntity, so the multi-item adapter calls getItemType to choose a view
 * type. getItemType derives that value from infoType and, for types 1 and 2, from the news
 * payload's show type, then caches it in viewItemType. getViewItemType returns whatever was last
 * computed or set.
 */
package com.briviria.live.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendBean {

    private int hasNextMark;
    private List<InfoBean> hotInfoList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<InfoBean> getHotInfoList() {
        return hotInfoList;
    }

    public void setHotInfoList(List<InfoBean> hotInfoList) {
        this.hotInfoList = hotInfoList;
    }

    /**
     * Being a non-static inner class, each InfoBean instance needs an enclosing RecommendBean
     * instance to exist.
     */
    public class InfoBean implements MultiItemEntity {

        private int infoType;
        private long infoTimestamp;
        private HomeImageData photoColumnInfo;
        private NewsCollectInfoBean newsCollectInfo;
        private PlanCollectInfoBean planCollectInfo;
        private SpecialCollectInfoBean specialCollectInfo;
        private VideoCollectInfoBean videoCollectInfo;
        private TopicListInfoBean topicList;
        /**
         * Starts as an empty list, so getKingHotInfo returns a non-null list until setKingHotInfo
         * stores something else, including null.
         */
        private List<KingHotInfoBean> kingHotListCollectInfoList=new ArrayList<>();

        @Override
        public int getItemType() {
            // Types 1 and 2 dereference newsCollectInfo, so it must be non-null for them or this
            // throws NullPointerException. Show types 1, 2 and 3 map to themselves and any other
            // show type maps to 9; for example, infoType 2 with show type 5 gives 9.
            if (infoType == 1 || infoType == 2) {
                int showType = newsCollectInfo.getNewInfo().getShowType();
                switch (showType) {
                    case 1:
                        viewItemType = 1;
                        break;
                    case 2:
                        viewItemType = 2;
                        break;
                    case 3:
                        viewItemType = 3;
                        break;
                    default:
                        viewItemType = 9;
                }
            } else if (infoType == 3) {
                viewItemType = 6;
            } else if (infoType == 4) {
                viewItemType = 4;
            } else if (infoType == 5) {
                viewItemType = 10;
            }
            return viewItemType;
        }

        /**
         * Both getItemType and setViewItemType write this field, so a manually set value is
         * overwritten on the next getItemType call whenever infoType is 1 to 5.
         */
        private int viewItemType;

        public int getViewItemType() {
            return viewItemType;
        }

        public void setViewItemType(int viewItemType) {
            this.viewItemType = viewItemType;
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

        public HomeImageData getPhotoColumnInfo() {
            return photoColumnInfo;
        }

        public void setPhotoColumnInfo(HomeImageData photoColumnInfo) {
            this.photoColumnInfo = photoColumnInfo;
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
    }

}
