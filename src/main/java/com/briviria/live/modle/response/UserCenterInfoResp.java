/*
 * Bundles three parts of a user-centre response: RelateInfoBean with counts and relationship
 * flags, UserInfoBean with profile and live-room details, and HomeUserInfo with asset and level
 * values. The outer class only holds one reference to each nested type, and each reference starts
 * null and may be absent on its own, so callers must check every getter. The nested classes are
 * static, so they can be built without an outer instance. No class here validates or derives
 * anything; every accessor simply stores or returns its field.
 */
package com.briviria.live.modle.response;

public class UserCenterInfoResp {

    /**
     * Null unless set; its counts are independent of the other two parts.
     */
    private RelateInfoBean relateInfo;
    private UserInfoBean userInfo;
    /**
     * The field is named userInfoAsset while its type is HomeUserInfo; the getter and setter
     * follow the field name.
     */
    private HomeUserInfo userInfoAsset;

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

    public HomeUserInfo getUserInfoAsset() {
        return userInfoAsset;
    }

    public void setUserInfoAsset(HomeUserInfo userInfoAsset) {
        this.userInfoAsset = userInfoAsset;
    }

    /**
     * Mixes int counts and int flags with two String fields, sendGitf and userLevel, which are
     * kept as text and never parsed here.
     */
    public static class RelateInfoBean {

        /**
         * A separate field from UserInfoBean.isAnchor; nothing keeps the two equal, so code
         * reading both must pick one.
         */
        private int isAnchor;
        private int attentionNum;
        private int fansNum;
        private String sendGitf;
        private String userLevel;
        /**
         * An int flag rather than a boolean; the setter stores any value unchecked.
         */
        private int isAttention;
        private int circleNum;
        private int postNum;
        private int postPlanNum;
        /**
         * Like the other counts, stored as given, with no lower bound enforced.
         */
        private int shortVideoNum;

        public int getPostNum() {
            return postNum;
        }

        public void setPostNum(int postNum) {
            this.postNum = postNum;
        }

        public int getPostPlanNum() {
            return postPlanNum;
        }

        public void setPostPlanNum(int postPlanNum) {
            this.postPlanNum = postPlanNum;
        }

        public int getShortVideoNum() {
            return shortVideoNum;
        }

        public void setShortVideoNum(int shortVideoNum) {
            this.shortVideoNum = shortVideoNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getCircleNum() {
            return circleNum;
        }

        public void setCircleNum(int circleNum) {
            this.circleNum = circleNum;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public String getSendGitf() {
            return sendGitf;
        }

        public void setSendGitf(String sendGitf) {
            this.sendGitf = sendGitf;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }
    }

    /**
     * Profile and live-room fields for one user. The strings stay null and the ints stay 0 until
     * set.
     */
    public static class UserInfoBean {

        private int isAnchor;
        /**
         * Stored verbatim as a String; nothing here checks or formats it.
         */
        private String pull;
        private String roomTitle;
        /**
         * An int flag, not a boolean; any value passes through the setter.
         */
        private int isLive;
        private String userName;
        /**
         * An int uid, the same type ResponseRedOk uses for its uid.
         */
        private int uid;
        private String avatar;
        private int isKing;
        private String signature;
        /**
         * Held as a String rather than an int code, so comparisons against it are string
         * comparisons.
         */
        private String liveInputType;

        public int getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(int isAnchor) {
            this.isAnchor = isAnchor;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }
    }

    /**
     * Asset and level values. registerDays and diamonds are longs, and the rest are ints or
     * strings, so copying a long into an int field elsewhere can truncate large values.
     */
    public static class HomeUserInfo {

        private long registerDays;
        /**
         * A long, unlike the int coin counts in ResponseRedOk; adding such an int to it widens
         * without loss.
         */
        private long diamonds;
        /**
         * An int, so it has a narrower range than diamonds.
         */
        private int fishBalls;
        private int joinVip;
        private int vipLevel;
        /**
         * Stored independently of vipLevel; nothing checks that the name matches the number.
         */
        private String vipLevelName;
        private int fishBallsLevel;
        private int medalNum;
        /**
         * Independent of fishBallsLevel in the same way that vipLevelName is independent of
         * vipLevel.
         */
        private String fishBallsLevelName;

        public int getMedalNum() {
            return medalNum;
        }

        public void setMedalNum(int medalNum) {
            this.medalNum = medalNum;
        }

        public long getRegisterDays() {
            return registerDays;
        }

        public void setRegisterDays(long registerDays) {
            this.registerDays = registerDays;
        }

        public long getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(long diamonds) {
            this.diamonds = diamonds;
        }

        public int getFishBalls() {
            return fishBalls;
        }

        public void setFishBalls(int fishBalls) {
            this.fishBalls = fishBalls;
        }

        public int getFishBallsLevel() {
            return fishBallsLevel;
        }

        public void setFishBallsLevel(int fishBallsLevel) {
            this.fishBallsLevel = fishBallsLevel;
        }

        public String getFishBallsLevelName() {
            return fishBallsLevelName;
        }

        public void setFishBallsLevelName(String fishBallsLevelName) {
            this.fishBallsLevelName = fishBallsLevelName;
        }

        public int getJoinVip() {
            return joinVip;
        }

        public void setJoinVip(int joinVip) {
            this.joinVip = joinVip;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getVipLevelName() {
            return vipLevelName;
        }

        public void setVipLevelName(String vipLevelName) {
            this.vipLevelName = vipLevelName;
        }
    }
}
