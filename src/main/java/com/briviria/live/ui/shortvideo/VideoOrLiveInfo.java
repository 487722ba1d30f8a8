/*
 * Holds one feed entry that is either a live room or a short video, with the nested types carrying
 * each kind's data. The adapter reads the view type through getItemType, which returns infoType,
 * so infoType picks the layout and which payload the bound view should read. Nothing here ties
 * infoType to which of liveAnchorInfo or shortVideoInfo is set; whoever builds the item must set
 * the matching one. Every field is a plain value with no validation, so unset numbers read 0,
 * booleans false and objects null.
 */
package com.briviria.live.ui.shortvideo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briviria.live.ui.marquee.newone.MarqueeBean;

import java.util.List;

public class VideoOrLiveInfo implements MultiItemEntity {

    /**
     * No constants for this value are defined here, so the values come from callers and must match
     * the view types the adapter registers.
     */
    private int infoType;
    /**
     * Usually only one of these two payloads is filled for a given infoType and the other stays
     * null, so check infoType before dereferencing either.
     */
    private LiveInfo liveAnchorInfo;
    private VideoInfo shortVideoInfo;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public LiveInfo getLiveAnchorInfo() {
        return liveAnchorInfo;
    }

    public void setLiveAnchorInfo(LiveInfo liveAnchorInfo) {
        this.liveAnchorInfo = liveAnchorInfo;
    }

    public VideoInfo getShortVideoInfo() {
        return shortVideoInfo;
    }

    public void setShortVideoInfo(VideoInfo shortVideoInfo) {
        this.shortVideoInfo = shortVideoInfo;
    }

    /**
     * Reads infoType on each call rather than caching it, so changing infoType after the item is
     * in an adapter changes the type the adapter sees the next time it asks.
     */
    @Override
    public int getItemType() {
        return getInfoType();
    }

    /**
     * uid is a String here but an int in VideoInfo, so comparing a live anchor with a video author
     * needs a conversion.
     */
    public static class UserInfo {
        private String uid;
        private String username;
        private String avatarThumbnail;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatarThumbnail() {
            return avatarThumbnail;
        }

        public void setAvatarThumbnail(String avatarThumbnail) {
            this.avatarThumbnail = avatarThumbnail;
        }

    }

    public static class VideoInfo {

        /**
         * A long here but a String in LiveInfo, so the two item kinds' creation times can't be
         * compared or sorted without parsing.
         */
        private long createTime;
        private String avatarThumb;
        private String avatar;
        private int videoId;
        private int uid;
        private int collectionId;
        private String firstFrameUrl;
        private String coverImageUrl;
        /**
         * Stored as a ready-made string; nothing here derives it from createTime, so the two can
         * disagree if only one is updated.
         */
        private String timeDistance;
        private String videoTitle;
        private int pageView;
        private String videoLink;
        /**
         * likeCount and liked are independent: setLiked does not change likeCount, so a like
         * toggle must update both, for example liked false and 10 becoming liked true and 11.
         */
        private int likeCount;
        private boolean liked;
        /**
         * An int rather than a boolean; this class defines no meaning for its values and stores
         * whatever is set.
         */
        private int hasCommentary;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getAvatarThumb() {
            return avatarThumb;
        }

        public void setAvatarThumb(String avatarThumb) {
            this.avatarThumb = avatarThumb;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public String getFirstFrameUrl() {
            return firstFrameUrl;
        }

        public void setFirstFrameUrl(String firstFrameUrl) {
            this.firstFrameUrl = firstFrameUrl;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public int getPageView() {
            return pageView;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public void setVideoLink(String videoLink) {
            this.videoLink = videoLink;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public int getHasCommentary() {
            return hasCommentary;
        }

        public void setHasCommentary(int hasCommentary) {
            this.hasCommentary = hasCommentary;
        }
    }

    /**
     * Describes a live room, with its anchor in anchorInfo and its chat lines in roomChatInfoList;
     * all fields are stored as given.
     */
    public static class LiveInfo {
        private String title;
        private String coverImage;
        /**
         * Held as a String here, unlike the int pageView of VideoInfo, so any count arithmetic
         * must parse it first.
         */
        private String pageView;
        /**
         * An int flag whose values are not defined in this class.
         */
        private int islive;
        private String liveInputType;
        private String liveTypeDetail;
        /**
         * pullm3u8 and pull are two separate strings; nothing here falls back from one to the
         * other if one is null.
         */
        private String pullm3u8;
        private String labelId;
        private String anchorLabel;
        private String label;
        private String labelUrl;
        private String pull;
        private String payThumb;
        private String anchorType;
        private String createTime;
        /**
         * May be null, so a caller reading the anchor's uid or username must check it first.
         */
        private UserInfo anchorInfo;
        private List<MarqueeBean> roomChatInfoList;

        /**
         * Returns the stored list object itself, so changes made through it affect this LiveInfo,
         * and it is null until set.
         */
        public List<MarqueeBean> getRoomChatInfoList() {
            return roomChatInfoList;
        }

        public void setRoomChatInfoList(List<MarqueeBean> roomChatInfoList) {
            this.roomChatInfoList = roomChatInfoList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getPageView() {
            return pageView;
        }

        public void setPageView(String pageView) {
            this.pageView = pageView;
        }

        public int getIslive() {
            return islive;
        }

        public void setIslive(int islive) {
            this.islive = islive;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }

        public String getLiveTypeDetail() {
            return liveTypeDetail;
        }

        public void setLiveTypeDetail(String liveTypeDetail) {
            this.liveTypeDetail = liveTypeDetail;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public void setPullm3u8(String pullm3u8) {
            this.pullm3u8 = pullm3u8;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getAnchorLabel() {
            return anchorLabel;
        }

        public void setAnchorLabel(String anchorLabel) {
            this.anchorLabel = anchorLabel;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public String getPayThumb() {
            return payThumb;
        }

        public void setPayThumb(String payThumb) {
            this.payThumb = payThumb;
        }

        public String getAnchorType() {
            return anchorType;
        }

        public void setAnchorType(String anchorType) {
            this.anchorType = anchorType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public UserInfo getAnchorInfo() {
            return anchorInfo;
        }

        public void setAnchorInfo(UserInfo anchorInfo) {
            this.anchorInfo = anchorInfo;
        }
    }
}
