/*
 * Models a paged video listing response made of a page flag, a list of video entries and one
 * LiveInfo for the anchor. VideoListBean and LiveInfo are static nested beans, and LiveInfo is
 * reused both as the top-level anchorInfo and as each entry's liveData, so a single list item can
 * carry its own stream details. Every member is a plain getter or setter with no checks; unset
 * object fields stay null and unset numbers stay 0.
 */
package com.briviria.live.modle.response;

import java.util.List;

public class CenterVideoListResp {
    /**
     * Kept as a raw int; no value is interpreted in this class, and it reads 0 when never set.
     */
    private int hasNextMark;
    private List<VideoListBean> videoList;
    /**
     * Same LiveInfo type as VideoListBean.liveData, so code reading stream fields works on either.
     */
    private LiveInfo anchorInfo;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public LiveInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(LiveInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    /**
     * One entry of videoList, mixing video fields (id, title, cover, first frame, link, views,
     * likes) with an optional LiveInfo and a status string, so one entry type carries both video
     * and live data.
     */
    public static class VideoListBean {
        private int videoId;
        private String videoTitle;
        private String coverImageUrl;
        private int pageView;
        /**
         * timeDistance is stored as text; nothing here parses or recomputes it.
         */
        private String timeDistance;
        private String firstFrameUrl;
        private String videoLink;
        /**
         * Stored as given and 0 by default; no value of adapterType is mapped to anything in this
         * class.
         */
        private int adapterType;
        private int likeCount;//点赞次数
        /**
         * liked and likeCount are independent fields; setLiked does not change likeCount, so a
         * caller toggling a like updates both.
         */
        private boolean liked;//点赞
        /**
         * Null unless set, so callers check it before reading stream fields from an entry.
         */
        private LiveInfo liveData;
        private String status;//直播状态

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public LiveInfo getLiveData() {
            return liveData;
        }

        public void setLiveData(LiveInfo liveData) {
            this.liveData = liveData;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public int getAdapterType() {
            return adapterType;
        }

        public void setAdapterType(int adapterType) {
            this.adapterType = adapterType;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * These accessors sit above the field they use; Java allows a field to be declared
         * anywhere in the class body, so collectionId is an ordinary instance field that defaults
         * to 0.
         */
        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        private int collectionId;

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public int getPageView() {
            return pageView;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }

        public String getFirstFrameUrl() {
            return firstFrameUrl;
        }

        public void setFirstFrameUrl(String firstFrameUrl) {
            this.firstFrameUrl = firstFrameUrl;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public void setVideoLink(String videoLink) {
            this.videoLink = videoLink;
        }
    }

    /**
     * Stream details for one anchor room, shared by the response's anchorInfo and by each
     * VideoListBean's liveData.
     */
    public static class LiveInfo {

        private int uid;// 主播id
        private int islive;// 直播状态
        private String title; //直播名称
        /**
         * stream and pullm3u8 are separate strings; neither is derived from the other here.
         */
        private String stream; //直播流
        private String thumb;// 厅封面
        private String pullm3u8;
        private int pageview; //浏览人数
        private String zbtypeDetail; //直播分类
        private String liveInputType;//房间类型

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getIslive() {
            return islive;
        }

        public void setIslive(int islive) {
            this.islive = islive;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public void setPullm3u8(String pullm3u8) {
            this.pullm3u8 = pullm3u8;
        }

        public int getPageview() {
            return pageview;
        }

        public void setPageview(int pageview) {
            this.pageview = pageview;
        }

        public String getZbtypeDetail() {
            return zbtypeDetail;
        }

        public void setZbtypeDetail(String zbtypeDetail) {
            this.zbtypeDetail = zbtypeDetail;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }

    }
}
