/*
 * Represents one post in a circle feed and tells a multi-type list adapter which layout to use
 * through MultiItemEntity.getItemType. getItemType derives the type from attached media and votes:
 * images give 3, videos give 4, and a text-only post with votes gives 6. The result is written
 * into viewItemType, so it persists across calls and can also be preset with setViewItemType. The
 * other members are plain holders for post metadata, author data and a nested UserMark whose
 * getVipLevel strips an "LV." prefix before parsing.
 */
package com.briviria.live.modle;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briviria.live.utils.ListUtil;

import java.util.List;

public class PostInfoList implements MultiItemEntity {

    private int postId;
    private int circleId;
    private String title;
    private String content;
    private int isTop;      //是否置顶 0:否 1:置顶
    private int isSelected;  //是否加精 0:否 1:精华

    private String postTime;
    private int    postAddtype;
    private int    postType; //帖子类型 0-普通帖 1-music帖

    private String createTime;//帖子 发表时间


    private UserMark userMark;

    private RelateInfoBean relateInfo;
    private SimpleUserInfo userInfo;
    private ResourceInfoBean resourceInfo;

    private int uid;
    // 3 图片帖, 4 视频帖, 5 普通帖, 6 投票帖
    private int viewItemType = 5;


    private String updateTime;

    private LegendCommentInfo legendComment;

    /**
     * Public-field holder with no accessors, used as the element type of topicList.
     */
    public static class TopicBean{
        public int    topicId;
        public String title;
    }
    /**
     * Public-field vote summary. getItemType looks only at whether circlePostVoteList has entries,
     * not at these values.
     */
    public static class CirclePostVote{

        public int    circlePostId;
        public int    voteOptionType; //投票类型 0-文字 1-图文
        public String voteTitle;
        public int    voteOptionsCount;
    }

    public int getPostAddtype() {
        return postAddtype;
    }

    public void setPostAddtype(int postAddtype) {
        this.postAddtype = postAddtype;
    }

    public LegendCommentInfo getLegendComment() {
        return legendComment;
    }

    public void setLegendComment(LegendCommentInfo legendComment) {
        this.legendComment = legendComment;
    }


    /**
     * The accessors are named getVoteInfo and setVoteInfo while the field is voteInfoDTO, so code
     * that works from field names has to use voteInfoDTO.
     */
    private SquareVoteInfo voteInfoDTO;

    public SquareVoteInfo getVoteInfo() {
        return voteInfoDTO;
    }

    public void setVoteInfo(SquareVoteInfo voteInfo) {
        voteInfoDTO = voteInfo;
    }



    public UserMark getUserMark() {
        return userMark;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setUserMark(UserMark userMark) {
        this.userMark = userMark;
    }


    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RelateInfoBean getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(RelateInfoBean relateInfo) {
        this.relateInfo = relateInfo;
    }


    public SimpleUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SimpleUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public ResourceInfoBean getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(ResourceInfoBean resourceInfo) {
        this.resourceInfo = resourceInfo;
    }




    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getViewItemType() {
        return viewItemType;
    }

    public void setViewItemType(int viewItemType) {
        this.viewItemType = viewItemType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Public and read directly by getItemType, where a non-empty list turns a text post into type
     * 6.
     */
    public List<CirclePostVote> circlePostVoteList;

    /**
     * Public with no accessors; nothing in this class reads it.
     */
    public List<TopicBean> topicList;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    /**
     * The image check runs before the video check, so a post with 2 images and 1 video moves from
     * 5 to 3 to 4 and returns 4. The vote check runs only while the value is still 5, so media
     * outranks votes. viewItemType is overwritten in place and never reset, so a 3, 4 or 6 stays
     * even if resourceInfo or the vote list is later cleared.
     */
    @Override
    public int getItemType() {
        if (resourceInfo!=null){
            List<ResourceInfoBean.ImageListBean> imageList = resourceInfo.getImageList();
            if (imageList!=null && imageList.size()>0){
                viewItemType=3;
            }
            List<ResourceInfoBean.VideoListBean> videoList = resourceInfo.getVideoList();
            if (videoList!=null && videoList.size()>0){
                viewItemType=4;
            }
        }

        // Types 3 and 4 skip this block, as does any value preset to something other than 5.
        if (viewItemType==5) { //只有 文本 的类型进行判断

            if (!ListUtil.isEmpty(circlePostVoteList)) {
                if (circlePostVoteList.size() > 0) {
                    viewItemType = 6;
                }
            }
        }


        return viewItemType;
    }

    public static class RelateInfoBean {

        private int isLike;
        private int commentCount;
        private String timeDistance;
        private int likeCount;
        private String circleName;
        private String shareUrl;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getTimeDistance() {
            return timeDistance;
        }

        public void setTimeDistance(String timeDistance) {
            this.timeDistance = timeDistance;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }
    }

    public static class UserMark {

        private String vipLevel;
        private String userLevel;
        private int isAnchor;     //主播用户 1：是
        private int isPufferFish; //团队用户 1：是


        private int    vipLevelId;  //会员等级ID

        public int getIsPufferFish() {
            return isPufferFish;
        }

        public void setIsPufferFish(int isPufferFish) {
            this.isPufferFish = isPufferFish;
        }

        public int getVipLevelId() {
            return vipLevelId;
        }

        public void setVipLevelId(int vipLevelId) {
            this.vipLevelId = vipLevelId;
        }

        /**
         * Returns 0 for null or empty input. Otherwise every "LV." is removed and the result is
         * written back to vipLevel before parsing, so "LV.12" becomes "12" and returns 12, and
         * later calls and toString see "12". Text that still fails to parse, such as "VIP", prints
         * the exception and returns 0, but the stripped value is kept in the field.
         */
        public int getVipLevel() {
            if (TextUtils.isEmpty(vipLevel)) {
                return 0;
            }
            try {
                vipLevel = vipLevel.replace("LV.", "");
                return Integer.parseInt(vipLevel);
            } catch (NumberFormatException e) {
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
         * Shows vipLevel as currently stored, so the output changes once getVipLevel has stripped
         * it; isPufferFish is left out.
         */
        @Override
        public String toString() {
            return "UserMark{" +
                    "vipLevel='" + vipLevel + '\'' +
                    ", userLevel='" + userLevel + '\'' +
                    ", vipLevelId='" + vipLevelId + '\'' +
                    ", isAnchor=" + isAnchor +
                    '}';
        }
    }


}
