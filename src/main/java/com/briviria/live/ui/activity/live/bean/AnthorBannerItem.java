/*
 * Holds one ranked user shown on a banner page: identity, avatars, rank and several counters, each
 * behind a plain getter and setter with no validation or conversion. Unset String fields read as
 * null and unset numbers as 0.
 */
package com.briviria.live.ui.activity.live.bean;

public class AnthorBannerItem{

    /**
     * fansNumStr and fansNum are stored separately, and setting one never updates the other, so a
     * caller that changes the count must set both to keep them matching.
     */
    private String fansNumStr;
    /**
     * uid is a String here, unlike the int uid of OnLineAnchorListInfo's AnchorInfo, so moving ids
     * between the two types needs a conversion.
     */
    private String uid;
    private String nickname;
    private String avatar;
    private String avatarThumb;
    private int rank;
    /**
     * isKing, follow and isRise are plain ints; this class neither checks nor interprets their
     * values.
     */
    private int isKing;
    private int follow;
    private int isRise;
    private int fansNum;
    /**
     * diamonds is a long, wider than the int counters, and its text form in diamondsStr is kept
     * independently.
     */
    private long diamonds;
    private String diamondsStr;
    /**
     * accompanyValutToalParam and accompanyValutToal are separate Strings with no link enforced
     * between them.
     */
    private String accompanyValutToalParam;
    private String accompanyValutToal;
    private String teamMemberTotal;

    public String getTeamMemberTotal() {
        return teamMemberTotal;
    }

    public void setTeamMemberTotal(String teamMemberTotal) {
        this.teamMemberTotal = teamMemberTotal;
    }

    public String getFansNumStr() {
        return fansNumStr;
    }

    public void setFansNumStr(String fansNumStr) {
        this.fansNumStr = fansNumStr;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIsKing() {
        return isKing;
    }

    public void setIsKing(int isKing) {
        this.isKing = isKing;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getIsRise() {
        return isRise;
    }

    public void setIsRise(int isRise) {
        this.isRise = isRise;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public String getDiamondsStr() {
        return diamondsStr;
    }

    public void setDiamondsStr(String diamondsStr) {
        this.diamondsStr = diamondsStr;
    }

    public String getAccompanyValutToalParam() {
        return accompanyValutToalParam;
    }

    public void setAccompanyValutToalParam(String accompanyValutToalParam) {
        this.accompanyValutToalParam = accompanyValutToalParam;
    }

    public String getAccompanyValutToal() {
        return accompanyValutToal;
    }

    public void setAccompanyValutToal(String accompanyValutToal) {
        this.accompanyValutToal = accompanyValutToal;
    }
}
