/*
 * Holds the profile shown for a comment's author: identity, avatar, title, medal, VIP and level
 * data, plus two int role flags. Like UserInfoBean it is a plain accessor bean without logic, but
 * it is not Serializable. Several fields it shares with that bean have different types:
 * medalCount, medalLevel, vipLevel and vipLevelId are ints here and Strings there, while level is
 * a String in both. It also adds membershipLabel and points, which UserInfoBean lacks, and spells
 * signature normally.
 */
package com.briviria.live.modle.response;

public class VideoCommentUserInfo {
    private int uid;
    private String username;
    private String avatar;
    private int isKing;
    private String avatarThumbnail;
    private String titleName;
    private String titleResourceUrl;
    private String titleResourceThumbUrl;
    /**
     * Both medal fields default to 0, so a missing medal and a zero count read the same.
     */
    private int medalCount;
    private int medalLevel;
    private String medalResourceUrl;
    private String medalResourceThumbUrl;
    private String signature;
    private String membershipLabel;
    private int vipLevelId;
    /**
     * points is a String while most numeric fields around it are ints, so parse it before any
     * arithmetic.
     */
    private String points;
    private int joinVip;
    /**
     * vipLevel, vipLevelId and joinVip are separate ints, and nothing here keeps them consistent
     * with each other.
     */
    private int vipLevel;
    private String level;
    /**
     * isAnchor and isPufferFish are plain ints with no range check, and they read 0 when unset.
     */
    private int isAnchor;
    private int isPufferFish;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getIsPufferFish() {
        return isPufferFish;
    }

    public void setIsPufferFish(int isPufferFish) {
        this.isPufferFish = isPufferFish;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    /**
     * Setters store their arguments without checks, so null Strings and any int, including
     * negatives, are accepted.
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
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

    public int getIsKing() {
        return isKing;
    }

    public void setIsKing(int isKing) {
        this.isKing = isKing;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleResourceUrl() {
        return titleResourceUrl;
    }

    public void setTitleResourceUrl(String titleResourceUrl) {
        this.titleResourceUrl = titleResourceUrl;
    }

    public String getTitleResourceThumbUrl() {
        return titleResourceThumbUrl;
    }

    public void setTitleResourceThumbUrl(String titleResourceThumbUrl) {
        this.titleResourceThumbUrl = titleResourceThumbUrl;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getMedalResourceUrl() {
        return medalResourceUrl;
    }

    public void setMedalResourceUrl(String medalResourceUrl) {
        this.medalResourceUrl = medalResourceUrl;
    }

    public String getMedalResourceThumbUrl() {
        return medalResourceThumbUrl;
    }

    public void setMedalResourceThumbUrl(String medalResourceThumbUrl) {
        this.medalResourceThumbUrl = medalResourceThumbUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getMembershipLabel() {
        return membershipLabel;
    }

    public void setMembershipLabel(String membershipLabel) {
        this.membershipLabel = membershipLabel;
    }

    public int getVipLevelId() {
        return vipLevelId;
    }

    public void setVipLevelId(int vipLevelId) {
        this.vipLevelId = vipLevelId;
    }

    public int getJoinVip() {
        return joinVip;
    }

    public void setJoinVip(int joinVip) {
        this.joinVip = joinVip;
    }

    /**
     * level stays a String here, as in UserInfoBean, so it can be copied across directly.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }
}
