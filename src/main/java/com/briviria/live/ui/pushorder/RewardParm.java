/*
 * Plain holder describing the reward target, passed from content screens to the reward widget and
 * on to RewardDialog. All fields are public and mutable.
 */
package com.briviria.live.ui.pushorder;

/**
 * 赞赏参数：赞赏的内容（推单、帖子、短视频）和作者，以及选中的宝石数。
 */
public class RewardParm {

    /** 赞赏类型：1 推单，2 帖子，3 短视频 */
    public int rewardType;
    /** 被赞赏内容的 id */
    public String contentId;
    public String rewardTitle;
    public String authorName;
    public String authorId;
    public String authorAvatar;
    /** 作者是否河豚号 */
    public int authorIsKing;
    /** 当前用户是否主播 */
    public int currentUserIsAnchor;
    /** 短视频合集 id */
    public String videoCollectionId;
    /** 选中的宝石数 */
    public int diamondNum;

    /**
     * Leaves every field at its default, so callers assign them directly.
     */
    public RewardParm() {
    }

    /**
     * Leaves videoCollectionId null and diamondNum 0; callers set those on the instance afterwards
     * when needed.
     */
    public RewardParm(int rewardType, String contentId, String rewardTitle, String authorName, String authorId,
                      String authorAvatar, int authorIsKing, int currentUserIsAnchor) {
        this.rewardType = rewardType;
        this.contentId = contentId;
        this.rewardTitle = rewardTitle;
        this.authorName = authorName;
        this.authorId = authorId;
        this.authorAvatar = authorAvatar;
        this.authorIsKing = authorIsKing;
        this.currentUserIsAnchor = currentUserIsAnchor;
    }
}
