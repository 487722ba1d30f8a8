/*
 * Carries one page of short videos, plus a page-level user action block, a user info block and two
 * int paging values. Each ShortVideoList entry reuses the same UserAction and UserInfo types for
 * its own video. Page-level and per-video blocks therefore share one shape but are separate
 * objects, and nothing here keeps them in step. All nested types are static and Serializable;
 * fields left unset stay null, 0 or false.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class VideoListResp implements Serializable {

    private List<ShortVideoList> shortVideoList;
    /**
     * Int cursor for the next query, separate from hasNextMark; it defaults to 0 and is never
     * derived from the list here.
     */
    private int nextQueryId;
    /**
     * Raw int indicator kept apart from nextQueryId; no code here checks one against the other.
     */
    private int hasNextMark;
    /**
     * Page-level action block, distinct from the one that each ShortVideoList item carries.
     */
    private UserAction userAction;
    private UserInfo userInfo;

    public List<ShortVideoList> getShortVideoList() {
        return shortVideoList;
    }

    public void setShortVideoList(List<ShortVideoList> shortVideoList) {
        this.shortVideoList = shortVideoList;
    }

    public int getNextQueryId() {
        return nextQueryId;
    }

    public void setNextQueryId(int nextQueryId) {
        this.nextQueryId = nextQueryId;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public UserAction getUserAction() {
        return userAction;
    }

    public void setUserAction(UserAction userAction) {
        this.userAction = userAction;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One video entry holding ids, addresses, titles, a creation timestamp, a page-view string,
     * and its own action and profile blocks.
     */
    public static class ShortVideoList implements Serializable {

        /**
         * Inside this nested class, UserAction and UserInfo resolve to the sibling nested classes
         * of VideoListResp, so the page-level and per-video blocks have the same types.
         */
        private UserAction userAction;
        private UserInfo userInfo;
        /**
         * Video and collection ids are ints, so any value above 2147483647 cannot be held.
         */
        private int videoId;
        private int collectionId;
        private String videoUrl;
        /**
         * The field is spelled uUID but its accessors are getUUID and setUUID, so code matching by
         * field name sees a different spelling from code matching by accessor.
         */
        private String uUID;
        private String videoTitle;
        private String coverImageUrl;
        private long createTimestamp;
        /**
         * Page views are held as a string, so they pass through unformatted and are never counted
         * here.
         */
        private String pageView;
        private String videoCollectionTitle;

        public UserAction getUserAction() {
            return userAction;
        }

        public void setUserAction(UserAction userAction) {
            this.userAction = userAction;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getUUID() {
            return uUID;
        }

        public void setUUID(String uUID) {
            this.uUID = uUID;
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

        public long getCreateTimestamp() {
            return createTimestamp;
        }

        public void setCreateTimestamp(long createTimestamp) {
            this.createTimestamp = createTimestamp;
        }

        public String getPageView() {
            return pageView;
        }

        public void setPageView(String pageView) {
            this.pageView = pageView;
        }

        public String getVideoCollectionTitle() {
            return videoCollectionTitle;
        }

        public void setVideoCollectionTitle(String videoCollectionTitle) {
            this.videoCollectionTitle = videoCollectionTitle;
        }

        /**
         * Smaller profile with only a user id string and an int live flag, which default to null
         * and 0.
         */
        public static class UserInfoBean implements Serializable {

            private String uid;
            private int isLive;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public int getIsLive() {
                return isLive;
            }

            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }
        }
    }

    /**
     * Viewer state for a video or a page: like and attention flags and like and comment totals as
     * ints, plus a boolean for commentary.
     */
    public static class UserAction implements Serializable {

        /**
         * Int flags default to 0 when never set, so an absent value reads the same as an explicit
         * 0.
         */
        private int isLike;
        private int isAttention;
        /**
         * Totals are ints, and nothing here changes them when isLike is set, so a flag and its
         * total can drift apart unless both are updated.
         */
        private int likeTotalNum;
        private int commentTotalNum;
        private boolean hasCommentary;

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getLikeTotalNum() {
            return likeTotalNum;
        }

        public void setLikeTotalNum(int likeTotalNum) {
            this.likeTotalNum = likeTotalNum;
        }

        public int getCommentTotalNum() {
            return commentTotalNum;
        }

        public void setCommentTotalNum(int commentTotalNum) {
            this.commentTotalNum = commentTotalNum;
        }

        /**
         * Boolean getter with the is prefix, giving isHasCommentary for the hasCommentary field.
         */
        public boolean isHasCommentary() {
            return hasCommentary;
        }

        public void setHasCommentary(boolean hasCommentary) {
            this.hasCommentary = hasCommentary;
        }
    }

    /**
     * A user's profile and live details: id, input type, a stream address, title, name, avatar,
     * and an int live flag.
     */
    public static class UserInfo implements Serializable {

        private String uid;
        private String liveInputType;
        /**
         * Stream address kept as given; the class checks neither that it is set nor that it agrees
         * with isLive.
         */
        private String pullm3u8;
        private String title;
        private String username;
        private String avatar;
        private int isLive;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public void setPullm3u8(String pullm3u8) {
            this.pullm3u8 = pullm3u8;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }
    }
}
