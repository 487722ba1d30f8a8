/*
 * Carries a circle's header data: name, avatar and background image addresses, a heat value, a
 * show-fans flag, a join flag and a nested block of totals. Counts and flags come in mixed forms,
 * most as strings and one as an int. None is parsed here, so any numeric use needs a conversion
 * outside this class.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ReplyCircleHeaderInfoMode implements Serializable {

    private RelateInfo relateInfo;
    private String heat;
    /**
     * Flag kept as a String rather than a boolean or int, so comparisons must match its exact
     * text; it is null until set.
     */
    private String isShowFans;
    private String circleAvatar;
    private String circleBackgroundImage;
    private String circleName;
    /**
     * Unlike the string flag above, this join flag is an int that reads 0 when never set.
     */
    private int isJoinCircle;

    public RelateInfo getRelateInfo() {
        return relateInfo;
    }

    public void setRelateInfo(RelateInfo relateInfo) {
        this.relateInfo = relateInfo;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getIsShowFans() {
        return isShowFans;
    }

    public void setIsShowFans(String isShowFans) {
        this.isShowFans = isShowFans;
    }

    public String getCircleAvatar() {
        return circleAvatar;
    }

    public void setCircleAvatar(String circleAvatar) {
        this.circleAvatar = circleAvatar;
    }

    public String getCircleBackgroundImage() {
        return circleBackgroundImage;
    }

    public void setCircleBackgroundImage(String circleBackgroundImage) {
        this.circleBackgroundImage = circleBackgroundImage;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getIsJoinCircle() {
        return isJoinCircle;
    }

    public void setIsJoinCircle(int isJoinCircle) {
        this.isJoinCircle = isJoinCircle;
    }

    /**
     * Four totals held as strings, so each passes through exactly as stored and no arithmetic
     * happens here.
     */
    public static class RelateInfo implements Serializable {

        private String fansTotal;
        private String postsTotal;
        private String pageviewTotal;
        private String commentTotal;

        public String getFansTotal() {
            return fansTotal;
        }

        public void setFansTotal(String fansTotal) {
            this.fansTotal = fansTotal;
        }

        public String getPostsTotal() {
            return postsTotal;
        }

        public void setPostsTotal(String postsTotal) {
            this.postsTotal = postsTotal;
        }

        public String getPageviewTotal() {
            return pageviewTotal;
        }

        public void setPageviewTotal(String pageviewTotal) {
            this.pageviewTotal = pageviewTotal;
        }

        public String getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(String commentTotal) {
            this.commentTotal = commentTotal;
        }
    }
}
