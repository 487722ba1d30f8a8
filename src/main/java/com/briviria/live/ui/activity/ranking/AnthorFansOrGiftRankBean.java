/*
 * Mutable data holder for one entry of a ranking list, with a getter and setter for each field and
 * no other logic. Counts come both as numbers and as preformatted strings: diamonds with
 * diamondsStr, and fansNum with fansNumStr. Each field is set on its own, so nothing keeps a
 * number and its string in step.
 */
package com.briviria.live.ui.activity.ranking;

public class AnthorFansOrGiftRankBean {

    private String uid;
    private String nickname;
    private String avatar;
    private String avatarThumb;
    /**
     * Held as a long, unlike the int counts, so diamond totals above Integer.MAX_VALUE still fit.
     */
    private long diamonds;
    /**
     * Stored as given; nothing here derives the rank from diamonds or fansNum.
     */
    private int rank;
    /**
     * isKing, follow and isRise are plain ints with no constants or range checks here; each holds
     * whatever its setter receives.
     */
    private int isKing;
    private int follow;
    private int isRise;
    private int fansNum;
    /**
     * Changing fansNum does not touch this string, and the reverse holds too.
     */
    private String fansNumStr;
    private String diamondsStr;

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

    public String getFansNumStr() {
        return fansNumStr;
    }

    public void setFansNumStr(String fansNumStr) {
        this.fansNumStr = fansNumStr;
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
}
