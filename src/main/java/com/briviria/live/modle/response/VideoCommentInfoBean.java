/*
 * Describes one comment on a video: its text, two timestamps, like state and like count, flags, a
 * reward amount, the author's profile, a medal list and a nested second-level comment set. It also
 * carries one extra boolean, isExpandable, that starts false and changes only through its own
 * setter.
 */
package com.briviria.live.modle.response;

public class VideoCommentInfoBean {
    private String commentContent;
    private String timeDistance;
    private int commentId;
    /**
     * Both timestamps are longs that read 0 when unset. The class never converts or compares them,
     * and timeDistance is a separate String that is not derived from either.
     */
    private long commentTimestamp;
    private long userCommentTimestamp;

    /**
     * isLike and likeTotalCount are independent ints. Setting one does not update the other, so a
     * caller that toggles a like must change both itself.
     */
    private int isLike;
    private int likeTotalCount;
    private String popularity;//流行性
    private int isCommentary;//评论员
    /**
     * These three references are null until set, and their getters return the same objects, so
     * edits made through them change this comment's data.
     */
    private VideoCommentUserInfo userInfo;
    private MedalListDTO medalListDTO;
    private TwoLevelCommentInfo twoCommentData;
    private int rewardDiamond;

    public long getUserCommentTimestamp() {
        return userCommentTimestamp;
    }

    public void setUserCommentTimestamp(long userCommentTimestamp) {
        this.userCommentTimestamp = userCommentTimestamp;
    }

    public int getRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(int rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getLikeTotalCount() {
        return likeTotalCount;
    }

    public void setLikeTotalCount(int likeTotalCount) {
        this.likeTotalCount = likeTotalCount;
    }

    public long getCommentTimestamp() {
        return commentTimestamp;
    }

    public void setCommentTimestamp(long commentTimestamp) {
        this.commentTimestamp = commentTimestamp;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getTimeDistance() {
        return timeDistance;
    }

    public void setTimeDistance(String timeDistance) {
        this.timeDistance = timeDistance;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public int getIsCommentary() {
        return isCommentary;
    }

    public void setIsCommentary(int isCommentary) {
        this.isCommentary = isCommentary;
    }

    public VideoCommentUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(VideoCommentUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MedalListDTO getMedalListDTO() {
        return medalListDTO;
    }

    public void setMedalListDTO(MedalListDTO medalListDTO) {
        this.medalListDTO = medalListDTO;
    }

    public TwoLevelCommentInfo getTwoCommentData() {
        return twoCommentData;
    }

    public void setTwoCommentData(TwoLevelCommentInfo twoCommentData) {
        this.twoCommentData = twoCommentData;
    }

    /**
     * Initialised to false for each new instance and changed only by setExpandable. Its accessors
     * use the isX and setX boolean form rather than the getIsX form used for the int flags.
     */
    private boolean isExpandable=false;
    public boolean isExpandable() {
        return isExpandable;
    }

    public void setExpandable(boolean expandable) {
        isExpandable = expandable;
    }
}
