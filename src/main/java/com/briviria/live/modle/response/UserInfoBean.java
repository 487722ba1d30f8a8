/*
 * Holds one user's profile, balances, level and experience figures, title, medal and VIP data as a
 * mutable bean with no logic, so each getter returns exactly what its setter last stored. Unset
 * int fields read as 0 and unset String fields as null, so a flag or count of 0 cannot be told
 * apart from a value that was never supplied. It implements Serializable, so a whole instance with
 * every field listed here can pass through Java object serialization. Some numeric-looking values
 * are Strings while related ones are ints, so callers parse or convert according to each getter's
 * type.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a member therefore makes instances serialized before the change fail to
 * deserialize with an InvalidClassException.
 */
public class UserInfoBean implements Serializable {
    /**
     * uid is an int here and in VideoCommentUserInfo, so ids from the two beans can be compared
     * directly without conversion.
     */
    private int uid;
    private String username;
    private String signAture;
    /**
     * The role flags here, and isKing and joinVip below, are ints rather than booleans, and
     * nothing restricts them to 0 or 1. Test each against the exact value expected instead of
     * assuming only two states.
     */
    private int isAnchor; //当前用户是否为主播
    private int isPufferFish; //当前用户是否为河豚鱼
    /**
     * diamondsTotal, coin and redDiamond are kept as Strings, so arithmetic on them needs parsing
     * first, and a null means the value was never set.
     */
    private String diamondsTotal;
    private String coin;
    private String redDiamond;
    /**
     * fishBall and fishBallLevel are ints, while the three fish-ball experience values at the end
     * of the class are Strings; convert before comparing them.
     */
    private int fishBall;
    private int fishBallLevel;
    private int fansTotal;
    private int attentionTotal;
    private String avatar;
    private String avatarThumbnail;
    private int changedUserName;
    private String titleName;
    private String titleResourceUrl;
    /**
     * level is a String, unlike the int experience values further down.
     */
    private String level;
    private String titleResourceThumbUrl;
    private String rate;
    /**
     * medalCount and medalLevel are Strings here but ints in VideoCommentUserInfo, so moving
     * values between the two beans needs a conversion in either direction.
     */
    private String medalCount;
    private String medalLevel;
    private String medalResourceUrl;
    private String medalResourceThumbUrl;
    /**
     * These three experience values are ints defaulting to 0. Any caller that divides by one of
     * them must handle 0, which is also what an unset field reads as.
     */
    private int currentExperience;
    private int currentLevelExperience;
    private int nextExperience;
    private int isKing;
    private int joinVip;
    /**
     * vipLevel and vipLevelId are Strings here but ints in VideoCommentUserInfo; joinVip is an int
     * in both.
     */
    private String vipLevel;
    private String vipLevelId;
    private String vipLevelName;
    //鱼丸下一级经验
    private String nextFishBallExperience;
    //鱼丸当前经验
    private String currentFishBallExperience;
    //鱼丸本等级经验
    private String currentFishBallLevelExperience;

    /**
     * Accessors do no validation or copying. A setter stores the given value or reference as is,
     * including null, and the getter hands back that same reference.
     */
    public int getIsPufferFish() {
        return isPufferFish;
    }

    public void setIsPufferFish(int isPufferFish) {
        this.isPufferFish = isPufferFish;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getFishBall() {
        return fishBall;
    }

    public void setFishBall(int fishBall) {
        this.fishBall = fishBall;
    }

    public int getFishBallLevel() {
        return fishBallLevel;
    }

    public void setFishBallLevel(int fishBallLevel) {
        this.fishBallLevel = fishBallLevel;
    }

    public String getRedDiamond() {
        return redDiamond;
    }

    public void setRedDiamond(String redDiamond) {
        this.redDiamond = redDiamond;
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

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(String medalCount) {
        this.medalCount = medalCount;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(String medalLevel) {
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

    public int getCurrentExperience() {
        return currentExperience;
    }

    public void setCurrentExperience(int currentExperience) {
        this.currentExperience = currentExperience;
    }

    public int getCurrentLevelExperience() {
        return currentLevelExperience;
    }

    public void setCurrentLevelExperience(int currentLevelExperience) {
        this.currentLevelExperience = currentLevelExperience;
    }

    public int getNextExperience() {
        return nextExperience;
    }

    public void setNextExperience(int nextExperience) {
        this.nextExperience = nextExperience;
    }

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * The accessor pair keeps the field's spelling signAture, whereas VideoCommentUserInfo uses
     * signature, so code copying between the two beans must map these names by hand.
     */
    public String getSignAture() {
        return signAture;
    }

    public void setSignAture(String signAture) {
        this.signAture = signAture;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getDiamondsTotal() {
        return diamondsTotal;
    }

    public void setDiamondsTotal(String diamondsTotal) {
        this.diamondsTotal = diamondsTotal;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public int getAttentionTotal() {
        return attentionTotal;
    }

    public void setAttentionTotal(int attentionTotal) {
        this.attentionTotal = attentionTotal;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public int getChangedUserName() {
        return changedUserName;
    }

    public void setChangedUserName(int changedUserName) {
        this.changedUserName = changedUserName;
    }

    public int getIsKing() {
        return isKing;
    }

    public void setIsKing(int isKing) {
        this.isKing = isKing;
    }

    public int getJoinVip() {
        return joinVip;
    }

    public void setJoinVip(int joinVip) {
        this.joinVip = joinVip;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipLevelId() {
        return vipLevelId;
    }

    public void setVipLevelId(String vipLevelId) {
        this.vipLevelId = vipLevelId;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }

    /**
     * Getter and setter pass the value through unparsed; a non-numeric String is stored and
     * returned unchanged.
     */
    public String getNextFishBallExperience() {
        return nextFishBallExperience;
    }

    public void setNextFishBallExperience(String nextFishBallExperience) {
        this.nextFishBallExperience = nextFishBallExperience;
    }

    public String getCurrentFishBallExperience() {
        return currentFishBallExperience;
    }

    public void setCurrentFishBallExperience(String currentFishBallExperience) {
        this.currentFishBallExperience = currentFishBallExperience;
    }

    public String getCurrentFishBallLevelExperience() {
        return currentFishBallLevelExperience;
    }

    public void setCurrentFishBallLevelExperience(String currentFishBallLevelExperience) {
        this.currentFishBallLevelExperience = currentFishBallLevelExperience;
    }
}
