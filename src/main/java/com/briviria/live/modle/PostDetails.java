/*
 * Describes one post in detail as a tree of plain holders. The outer object links circle data,
 * relation flags, the author's info, the post body and a user mark, plus a share link and the
 * current-user anchor flag. The post body nests a resource holder whose image list and video
 * entries sit two levels down. Only UserMark.getVipLevel does more than store and return values:
 * it turns the stored string into an int. Every nested reference starts null, so callers must
 * check each level before walking down it.
 */
package com.briviria.live.modle;

import android.text.TextUtils;

import java.util.List;

public class PostDetails {

    private int currentUserIsAnchor;  //当前用户是否为“本圈”主播

    private String shareLink;

    /**
     * This is the UserMark nested in this class, not PostInfoList.UserMark, and the two parse
     * vipLevel differently.
     */
    private UserMark   userMark;
    private CircleInfoBean circleInfo;
    private RelateInfoBean relateInfo;
    private UserInfoBean userInfo;
    private PostInfoBean postInfo;

    public int getCurrentUserIsAnchor() {
        return currentUserIsAnchor;
    }

    public void setCurrentUserIsAnchor(int currentUserIsAnchor) {
        this.currentUserIsAnchor = currentUserIsAnchor;
    }

    public UserMark getUserMark() {
        return userMark;
    }

    public void setUserMark(UserMark userMark) {
        this.userMark = userMark;
    }

    public CircleInfoBean getCircleInfo() {
        return circleInfo;
    }

    public void setCircleInfo(CircleInfoBean circleInfo) {
        this.circleInfo = circleInfo;
    }

    public RelateInfoBean getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(RelateInfoBean relateInfo) {
        this.relateInfo = relateInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public PostInfoBean getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(PostInfoBean postInfo) {
        this.postInfo = postInfo;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Circle summary whose counts, such as postNum, fansNum and heat, are kept as strings along
     * with the isShowFans flag, so callers must parse them before doing arithmetic or comparisons.
     */
    public static class CircleInfoBean {

        private String isShowFans;
        private int circleId;
        private String postNum;
        private String fansNum;
        /**
         * This is the only field in the class with a default, so getHeat returns "0" until setHeat
         * runs while the other string fields return null; calling setHeat(null) removes that
         * default.
         */
        private String heat="0";
        private String circleName;
        private String circleAvatar;

        public String getIsShowFans() {
            return isShowFans;
        }

        public void setIsShowFans(String isShowFans) {
            this.isShowFans = isShowFans;
        }

        public int getCircleId() {
            return circleId;
        }

        public void setCircleId(int circleId) {
            this.circleId = circleId;
        }

        public String getPostNum() {
            return postNum;
        }

        public void setPostNum(String postNum) {
            this.postNum = postNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public String getHeat() {
            return heat;
        }

        public void setHeat(String heat) {
            this.heat = heat;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCircleAvatar() {
            return circleAvatar;
        }

        public void setCircleAvatar(String circleAvatar) {
            this.circleAvatar = circleAvatar;
        }
    }

    /**
     * Relation data held as int flags plus a preformatted time string; the flag values are stored
     * as given and never checked here.
     */
    public static class RelateInfoBean {

        private int isAttention;
        private String timeDistance;

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        /**
         * Declared below the other accessors, but field order has no effect on how it is read or
         * written.
         */
        private int  isAnchor;

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
        }
    }

    /**
     * Author data. username and userName are two separate fields with separate accessors: setting
     * one leaves the other unchanged, so read the one that was actually filled.
     */
    public static class UserInfoBean {

        private String username;
        private int    uid;
        private String userName;
        private String avatar;

        private String pull;
        private int isKing;
        private int anchorType;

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public int getIsKing() {
            return isKing;
        }

        public void setIsKing(int isKing) {
            this.isKing = isKing;
        }

        public int getAnchorType() {
            return anchorType;
        }

        public void setAnchorType(int anchorType) {
            this.anchorType = anchorType;
        }
    }

    /**
     * Post body holding text, title, attached media, a list of votes, an add-type int, and a link
     * string with its own int flag. No method checks the flag against the link.
     */
    public static class PostInfoBean {

        private int postId;
        private String content;
        private String title;
        private ResourceInfoBean resourceInfo;
        private int postAddtype;
        /**
         * Holds several votes, whereas PostInfoList and PostComments each carry a single
         * SquareVoteInfo. The list is kept by reference and may be null.
         */
        private List<SquareVoteInfo> voteInfoList;
        private String worldCupLinkUrl;
        private int    isWorldCupPost;

        public int getIsWorldCupPost() {
            return isWorldCupPost;
        }

        public void setIsWorldCupPost(int isWorldCupPost) {
            this.isWorldCupPost = isWorldCupPost;
        }

        public String getWorldCupLinkUrl() {
            return worldCupLinkUrl;
        }

        public void setWorldCupLinkUrl(String worldCupLinkUrl) {
            this.worldCupLinkUrl = worldCupLinkUrl;
        }

        public int getPostAddtype() {
            return postAddtype;
        }

        public void setPostAddtype(int postAddtype) {
            this.postAddtype = postAddtype;
        }

        public List<SquareVoteInfo> getVoteInfoList() {
            return voteInfoList;
        }

        public void setVoteInfoList(List<SquareVoteInfo> voteInfoList) {
            this.voteInfoList = voteInfoList;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ResourceInfoBean getResourceInfo() {
            return resourceInfo;
        }

        public void setResourceInfo(ResourceInfoBean resourceInfo) {
            this.resourceInfo = resourceInfo;
        }

        /**
         * Images are plain strings, while videos are VideoListBean objects carrying URL, cover and
         * play time. Either list may be null or empty, so check both before use.
         */
        public static class ResourceInfoBean {
            private List<String> imageList;
            private List<VideoListBean> videoList;

            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public void setVideoList(List<VideoListBean> videoList) {
                this.videoList = videoList;
            }

            /**
             * videoPlayTime is a string, so any duration arithmetic needs parsing by the caller.
             */
            public static class VideoListBean {
                private String videoUrl;
                private String coverImageUrl;
                private String videoPlayTime;

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public String getCoverImageUrl() {
                    return coverImageUrl;
                }

                public void setCoverImageUrl(String coverImageUrl) {
                    this.coverImageUrl = coverImageUrl;
                }

                public String getVideoPlayTime() {
                    return videoPlayTime;
                }

                public void setVideoPlayTime(String videoPlayTime) {
                    this.videoPlayTime = videoPlayTime;
                }
            }
        }

    }


    /**
     * User badges for the post author. vipLevel is stored as a string but read back as an int, and
     * vipLevelId is a separate int with no link to it in this class.
     */
    public static class UserMark {

        private String vipLevel;
        private String userLevel;
        private int isAnchor;


        private int    vipLevelId;  //会员等级ID

        public int getVipLevelId() {
            return vipLevelId;
        }

        public void setVipLevelId(int vipLevelId) {
            this.vipLevelId = vipLevelId;
        }

        /**
         * Returns 0 for null or empty input, as judged by TextUtils.isEmpty, and otherwise parses
         * the string: "7" gives 7, while "LV.7" or "abc" throws NumberFormatException, which is
         * caught and gives 0. Unlike PostInfoList.UserMark, it does not strip an "LV." prefix and
         * never changes the stored field.
         */
        public int getVipLevel() {
            if (TextUtils.isEmpty(vipLevel)){
                return 0;
            }
            try {
                return Integer.parseInt(vipLevel);
            } catch (NumberFormatException e) {
                // A parse failure is only printed to the stack trace, so a caller gets 0 and
                // cannot tell a bad value from a real level 0.
                e.printStackTrace();
            }
            return 0;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
        }

        /**
         * Prints the raw vipLevel string rather than the parsed int, and leaves out vipLevelId.
         */
        @Override
        public String toString() {
            return "UserMark{" +
                    "vipLevel='" + vipLevel + '\'' +
                    ", userLevel='" + userLevel + '\'' +
                    ", isAnchor=" + isAnchor +
                    '}';
        }
    }
}
