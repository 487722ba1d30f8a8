/*
 * Describes an intimacy ranking: a list of ranked members plus the current member's own entry. The
 * two nested bean classes share field names, but three differ in type: userId and showLevelStatus
 * are Strings in RankListBean and ints in CurrentRankBean, while weekRewardAmount is an int in the
 * list entry and a String in the current entry. Copying values from one bean to the other
 * therefore needs a conversion for those fields rather than a direct assignment. All accessors are
 * plain, with no checks and no defaults beyond Java's field defaults.
 */
package com.beltavo.voicebase.model;

import java.util.List;

public class MemberIntimacyRank {

    /**
     * getRankList returns this same list reference, so changes made through it show in this
     * object; it stays null until setRankList is called.
     */
    private List<RankListBean> rankList;
    /**
     * Kept apart from rankList and null until setCurrentRank is called; nothing here checks
     * whether the same member also appears in the list.
     */
    private CurrentRankBean currentRank;


    public List<RankListBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankListBean> rankList) {
        this.rankList = rankList;
    }


    public CurrentRankBean getCurrentRank() {
        return currentRank;
    }

    public void setCurrentRank(CurrentRankBean currentRank) {
        this.currentRank = currentRank;
    }

    /**
     * One row of the ranking list; here userId is a String and weekRewardAmount an int, the
     * reverse of their types in CurrentRankBean.
     */
    public static class RankListBean {

        /**
         * A String here but an int in CurrentRankBean, so matching a list row to the current entry
         * by id needs a conversion such as String.valueOf.
         */
        private String userId;
        private String memberName;
        /**
         * memberLevel and showMemberLevel are stored independently; neither is derived from the
         * other in this class.
         */
        private int memberLevel;
        private String showMemberLevel;
        private String memberTitle;
        /**
         * Weekly intimacy and weekly reward amount are both ints in this bean, and unset values
         * read as 0.
         */
        private int weekIntimacy;
        private int weekRewardAmount;
        /**
         * Stored as supplied; nothing here checks that it matches the row's position in rankList.
         */
        private int rankNo;
        private String memberAvatar;
        /**
         * Three decoration images are kept side by side: a static border, a GIF border and an APNG
         * picture; this class never chooses between them.
         */
        private String avatarBorder;
        private String avatarBorderGif;
        private String apngPic;
        /**
         * level and showLevel are stored apart, like the member level pair; showLevelStatus is a
         * String here, so unset it is null rather than 0.
         */
        private int level;
        private String showLevel;
        private String showLevelStatus;

        public String getMemberAvatar() {
            return memberAvatar;
        }

        public void setMemberAvatar(String memberAvatar) {
            this.memberAvatar = memberAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getShowMemberLevel() {
            return showMemberLevel;
        }

        public void setShowMemberLevel(String showMemberLevel) {
            this.showMemberLevel = showMemberLevel;
        }

        public String getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public int getWeekIntimacy() {
            return weekIntimacy;
        }

        public void setWeekIntimacy(int weekIntimacy) {
            this.weekIntimacy = weekIntimacy;
        }

        public int getWeekRewardAmount() {
            return weekRewardAmount;
        }

        public void setWeekRewardAmount(int weekRewardAmount) {
            this.weekRewardAmount = weekRewardAmount;
        }

        public int getRankNo() {
            return rankNo;
        }

        public void setRankNo(int rankNo) {
            this.rankNo = rankNo;
        }

        public String getAvatarBorder() {
            return avatarBorder;
        }

        public void setAvatarBorder(String avatarBorder) {
            this.avatarBorder = avatarBorder;
        }

        public String getAvatarBorderGif() {
            return avatarBorderGif;
        }

        public void setAvatarBorderGif(String avatarBorderGif) {
            this.avatarBorderGif = avatarBorderGif;
        }

        public String getApngPic() {
            return apngPic;
        }

        public void setApngPic(String apngPic) {
            this.apngPic = apngPic;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getShowLevel() {
            return showLevel;
        }

        public void setShowLevel(String showLevel) {
            this.showLevel = showLevel;
        }

        public String getShowLevelStatus() {
            return showLevelStatus;
        }

        public void setShowLevelStatus(String showLevelStatus) {
            this.showLevelStatus = showLevelStatus;
        }

    }

    /**
     * The current member's own entry, with the same field names as RankListBean but an int userId,
     * a String weekRewardAmount and an int showLevelStatus.
     */
    public static class CurrentRankBean {

        /**
         * An int here, so an unset id reads as 0 rather than null as it would in RankListBean.
         */
        private int userId;
        private String memberName;
        private int memberLevel;
        private String showMemberLevel;
        private String memberTitle;
        private int weekIntimacy;
        /**
         * A String here, though RankListBean keeps it as an int; unset, it is null.
         */
        private String weekRewardAmount;
        private int rankNo;
        private String memberAvatar;
        private String avatarBorder;
        private String avatarBorderGif;
        private String apngPic;
        private int level;
        private String showLevel;
        /**
         * An int status here, so an unset value reads as 0.
         */
        private int showLevelStatus;

        public String getMemberAvatar() {
            return memberAvatar;
        }

        public void setMemberAvatar(String memberAvatar) {
            this.memberAvatar = memberAvatar;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getShowMemberLevel() {
            return showMemberLevel;
        }

        public void setShowMemberLevel(String showMemberLevel) {
            this.showMemberLevel = showMemberLevel;
        }

        public String getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public int getWeekIntimacy() {
            return weekIntimacy;
        }

        public void setWeekIntimacy(int weekIntimacy) {
            this.weekIntimacy = weekIntimacy;
        }

        public String getWeekRewardAmount() {
            return weekRewardAmount;
        }

        public void setWeekRewardAmount(String weekRewardAmount) {
            this.weekRewardAmount = weekRewardAmount;
        }

        public int getRankNo() {
            return rankNo;
        }

        public void setRankNo(int rankNo) {
            this.rankNo = rankNo;
        }

        public String getAvatarBorder() {
            return avatarBorder;
        }

        public void setAvatarBorder(String avatarBorder) {
            this.avatarBorder = avatarBorder;
        }

        public String getAvatarBorderGif() {
            return avatarBorderGif;
        }

        public void setAvatarBorderGif(String avatarBorderGif) {
            this.avatarBorderGif = avatarBorderGif;
        }

        public String getApngPic() {
            return apngPic;
        }

        public void setApngPic(String apngPic) {
            this.apngPic = apngPic;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getShowLevel() {
            return showLevel;
        }

        public void setShowLevel(String showLevel) {
            this.showLevel = showLevel;
        }

        public int getShowLevelStatus() {
            return showLevelStatus;
        }

        public void setShowLevelStatus(int showLevelStatus) {
            this.showLevelStatus = showLevelStatus;
        }

    }

}
