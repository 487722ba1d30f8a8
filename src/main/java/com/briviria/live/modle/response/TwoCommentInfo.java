/*
 * One reply in a comment thread: its own int commentId, the int oneCommentId it belongs under, the
 * replying user and a recallUserInfo user, the text, a like count and flag, a timestamp and a
 * string reply id. All accessors store and return values unchanged, with no checks.
 */
package com.briviria.live.modle.response;

/**
 * 回复评论（二级评论）
 */
public class TwoCommentInfo {

    private int commentId;
    /**
     * userInfo and recallUserInfo are separate VideoCommentUserInfo references. Both start null
     * and may be set independently, so each must be checked before use.
     */
    private VideoCommentUserInfo userInfo;
    private VideoCommentUserInfo recallUserInfo;
    private int oneCommentId;
    private String commentContent;
    /**
     * Stored as given; nothing keeps it consistent with isLike after a local toggle.
     */
    private int likeTotalCount;
    /**
     * An int rather than a boolean, so any value can be stored; callers decide which values count
     * as liked.
     */
    private int isLike;
    /**
     * A long timestamp whose unit is not fixed by this class.
     */
    private long userCommentTimestamp;
    /**
     * Held as a String while commentId and oneCommentId are ints, so comparing them needs a
     * conversion.
     */
    private String twoLevelReplyId;

    public String getTwoLevelReplyId() {
        return twoLevelReplyId;
    }

    public void setTwoLevelReplyId(String twoLevelReplyId) {
        this.twoLevelReplyId = twoLevelReplyId;
    }

    public long getUserCommentTimestamp() {
        return userCommentTimestamp;
    }

    public void setUserCommentTimestamp(long userCommentTimestamp) {
        this.userCommentTimestamp = userCommentTimestamp;
    }

    public int getLikeTotalCount() {
        return likeTotalCount;
    }

    public void setLikeTotalCount(int likeTotalCount) {
        this.likeTotalCount = likeTotalCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getOneCommentId() {
        return oneCommentId;
    }

    public void setOneCommentId(int oneCommentId) {
        this.oneCommentId = oneCommentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public VideoCommentUserInfo getRecallUserInfo() {
        return recallUserInfo;
    }

    public void setRecallUserInfo(VideoCommentUserInfo recallUserInfo) {
        this.recallUserInfo = recallUserInfo;
    }

    public VideoCommentUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(VideoCommentUserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
