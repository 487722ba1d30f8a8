/*
 * Models search results as a list of entries. Each entry pairs a jumpType code with a
 * VideoCollectInfoBean that holds a video's title, cover and video URLs, ids, and two nested beans
 * for a username and a page-view count. A caller reaches the name with
 * getVideoCollectInfoList().get(i).getVideoCollectInfo().getUserInfo().getUsername(), and any link
 * in that chain can be null, so each must be checked. Every getter returns the stored object
 * itself, so changes made through it show up in this bean.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {

    /**
     * Null until setVideoCollectInfoList runs, and calling size() on it before then throws
     * NullPointerException.
     */
    private List<VideoCollectInfoListBean> videoCollectInfoList;

    public List<VideoCollectInfoListBean> getVideoCollectInfoList() {
        return videoCollectInfoList;
    }

    public void setVideoCollectInfoList(List<VideoCollectInfoListBean> videoCollectInfoList) {
        this.videoCollectInfoList = videoCollectInfoList;
    }

    public static class VideoCollectInfoListBean implements Serializable {

        private VideoCollectInfoBean videoCollectInfo;
        /**
         * An int code kept alongside the video; this class stores it without checking its range,
         * and it is 0 until set.
         */
        private int jumpType;

        public VideoCollectInfoBean getVideoCollectInfo() {
            return videoCollectInfo;
        }

        public void setVideoCollectInfo(VideoCollectInfoBean videoCollectInfo) {
            this.videoCollectInfo = videoCollectInfo;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public static class VideoCollectInfoBean implements Serializable {

            private String videoTitle;
            private UserInfoBean userInfo;
            private RelateInfoBean relateInfo;
            private String coverImageUrl;
            private String videoUrl;
            /**
             * Text, not a number or date; display it as is, or parse it before any arithmetic.
             */
            private String videoTimeDistance;
            /**
             * videoId and collectionId are separate strings, and neither is derived from the other
             * here.
             */
            private String videoId;
            private String collectionId;

            public String getVideoTitle() {
                return videoTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public RelateInfoBean getRelateInfo() {
                return relateInfo;
            }

            public void setRelateInfo(RelateInfoBean relateInfo) {
                this.relateInfo = relateInfo;
            }

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoTimeDistance() {
                return videoTimeDistance;
            }

            public void setVideoTimeDistance(String videoTimeDistance) {
                this.videoTimeDistance = videoTimeDistance;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getCollectionId() {
                return collectionId;
            }

            public void setCollectionId(String collectionId) {
                this.collectionId = collectionId;
            }

            /**
             * Distinct from the UserInfoBean types nested in RewardHistoryInfo and
             * RewardUsersInfo; because they share a simple name, their outer class names are
             * needed to tell them apart in one file.
             */
            public static class UserInfoBean implements Serializable {

                private String username;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }

            public static class RelateInfoBean implements Serializable {

                /**
                 * A string count, so summing views needs parsing first; for example, "120" plus
                 * "30" becomes 150.
                 */
                private String pageView;

                public String getPageView() {
                    return pageView;
                }

                public void setPageView(String pageView) {
                    this.pageView = pageView;
                }
            }
        }
    }
}
