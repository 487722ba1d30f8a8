/*
 * One rank entry built from three optional parts: fans team figures, the user's profile and live
 * state, and the user's marks. Every nested type implements Serializable, and each part stays null
 * until set. Most figures are strings, with rank and isLive the only ints, so no arithmetic
 * happens in this class.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class RankInfo implements Serializable {

    private FansTeamInfoBean fansTeamInfo;
    private UserInfoBean userInfo;
    private UserMarkBean userMark;

    public FansTeamInfoBean getFansTeamInfo() {
        return fansTeamInfo;
    }

    public void setFansTeamInfo(FansTeamInfoBean fansTeamInfo) {
        this.fansTeamInfo = fansTeamInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserMarkBean getUserMark() {
        return userMark;
    }

    public void setUserMark(UserMarkBean userMark) {
        this.userMark = userMark;
    }

    public static class FansTeamInfoBean implements Serializable {

        /**
         * Plain int, 0 when unset, so a missing rank cannot be told apart from a rank of 0.
         */
        private int rank;
        /**
         * Each figure comes as a value string plus a separate Param string, as with
         * accompanyValutToalParam and diamondParam; nothing here combines or checks the pair.
         */
        private String accompanyValutToal;
        private String accompanyValutToalParam;
        private String diamondParam;
        private String diamond;
        private String teamMemberTotal;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getAccompanyValutToal() {
            return accompanyValutToal;
        }

        public void setAccompanyValutToal(String accompanyValutToal) {
            this.accompanyValutToal = accompanyValutToal;
        }

        public String getAccompanyValutToalParam() {
            return accompanyValutToalParam;
        }

        public void setAccompanyValutToalParam(String accompanyValutToalParam) {
            this.accompanyValutToalParam = accompanyValutToalParam;
        }

        public String getDiamondParam() {
            return diamondParam;
        }

        public void setDiamondParam(String diamondParam) {
            this.diamondParam = diamondParam;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getTeamMemberTotal() {
            return teamMemberTotal;
        }

        public void setTeamMemberTotal(String teamMemberTotal) {
            this.teamMemberTotal = teamMemberTotal;
        }
    }

    /**
     * Profile and live state of the ranked user; a different class from the UserInfoBean types in
     * NewsCollectInfoBean and PushOrderBean, so they are not interchangeable.
     */
    public static class UserInfoBean implements Serializable {

        /**
         * Stored as given; this class neither validates pullm3u8 nor ties it to isLive.
         */
        private String pullm3u8;
        private String title;
        private String uid;
        private String username;
        private String avatar;
        /**
         * Int rather than boolean; an unset value reads 0.
         */
        private int isLive;
        private String liveInputType;
        /**
         * avatar and avatarThumbnail are separate strings with no fallback between them, so a
         * missing thumbnail stays null even when avatar is set.
         */
        private String avatarThumbnail;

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

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }

        public String getAvatarThumbnail() {
            return avatarThumbnail;
        }

        public void setAvatarThumbnail(String avatarThumbnail) {
            this.avatarThumbnail = avatarThumbnail;
        }
    }

    /**
     * Marks on the user: a userLevel string and an optional fans mark with its own name and level.
     */
    public static class UserMarkBean implements Serializable {

        private FansMarkBean fansMark;
        /**
         * Kept apart from FansMarkBean's own level string; the two are never compared or merged
         * here.
         */
        private String userLevel;

        public FansMarkBean getFansMark() {
            return fansMark;
        }

        public void setFansMark(FansMarkBean fansMark) {
            this.fansMark = fansMark;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        /**
         * Fans mark with name and level as strings, both null until set; fansMark itself is null
         * until setFansMark is called.
         */
        public static class FansMarkBean implements Serializable {

            private String name;
            private String level;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }
    }
}
