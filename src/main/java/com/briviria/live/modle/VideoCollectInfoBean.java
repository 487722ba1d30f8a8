/*
 * Serializable bean for one collected video. It holds the video's own fields, a nested author
 * record and a nested counts record. Every nested type is a static, Serializable class, so the
 * whole object graph can pass through Java serialization together. The getters return the nested
 * objects themselves, so changes made through them show up in this bean.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class VideoCollectInfoBean implements Serializable {

    /**
     * Author data lives in its own nested object and stays null until it is set, so readers must
     * null-check it before reading username, uid or avatar.
     */
    private UserInfoBean userInfo;
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int videoId;
    /**
     * Null until set, like userInfo, so counts must be read through a null check.
     */
    private RelateInfoBean relateInfo;
    private String videoTitle;
    private String coverImageUrl;
    /**
     * Held as display text, and this class does not compute it from any timestamp.
     */
    private String videoTimeDistance;
    private String videoUrl;
    private String firstFrameUrl;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public RelateInfoBean getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(RelateInfoBean relateInfo) {
        this.relateInfo = relateInfo;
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

    public String getVideoTimeDistance() {
        return videoTimeDistance;
    }

    public void setVideoTimeDistance(String videoTimeDistance) {
        this.videoTimeDistance = videoTimeDistance;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFirstFrameUrl() {
        return firstFrameUrl;
    }

    public void setFirstFrameUrl(String firstFrameUrl) {
        this.firstFrameUrl = firstFrameUrl;
    }

    /**
     * Must stay Serializable, because Java serialization of the outer bean throws
     * NotSerializableException if a non-transient field's class is not Serializable.
     */
    public static class UserInfoBean implements Serializable {

        private String username;
        /**
         * The uid is an int, while the outer videoId is also an int and the author's name and
         * avatar are strings.
         */
        private int uid;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * The view and comment counts are strings, so sorting or summing them needs parsing first.
     */
    public static class RelateInfoBean implements Serializable {

        private String pageView;
        private String commentCount;

        public String getPageView() {
            return pageView;
        }

        public void setPageView(String pageView) {
            this.pageView = pageView;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }
    }
}
