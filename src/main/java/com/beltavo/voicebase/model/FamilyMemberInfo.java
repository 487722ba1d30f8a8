/*
 * Serializable data for one family member: display name, avatar and border images, title, levels,
 * intimacy counts, role, prices, family id and join time. Implementing Serializable lets it travel
 * through Java serialization, for example inside an Android Bundle. With no declared
 * serialVersionUID the JVM computes one from the class shape, so changing the fields breaks
 * reading older serialized copies.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

public class FamilyMemberInfo implements Serializable {

    /**
     * totalRewardAmount is kept as a String, so sums or comparisons need parsing first.
     */
    private String totalRewardAmount;
    private String memberAvatar;
    /**
     * userId is a String, unlike the int userId on FamilyDetail.
     */
    private String userId;
    private String memberName;
    private String memberTitle;
    /**
     * memberLevel is an int, and showMemberLevel below is its String counterpart; level and
     * showLevel form a second such pair, with showLevelStatus beside them.
     */
    private int memberLevel;
    /**
     * currentIntimacy and totalIntimacy are separate ints, and nothing here keeps the current
     * value within the total.
     */
    private int currentIntimacy;
    private int totalIntimacy;
    private int userRole;
    private int facePrice;
    private int salePrice;
    /**
     * familyId is an int, the same type as familyId on FamilyDetail's nested bean.
     */
    private int familyId;
    private String avatarBorder;
    private String avatarBorderGif;
    private String showMemberLevel;
    private String showLevel;
    private int showLevelStatus;
    private int level;
    /**
     * joinTime is a plain String, and this class parses no date from it.
     */
    private String joinTime;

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

    public String getShowMemberLevel() {
        return showMemberLevel;
    }

    public void setShowMemberLevel(String showMemberLevel) {
        this.showMemberLevel = showMemberLevel;
    }

    public String getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(String showLevel) {
        this.showLevel = showLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getShowLevelStatus() {
        return showLevelStatus;
    }

    public void setShowLevelStatus(int showLevelStatus) {
        this.showLevelStatus = showLevelStatus;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getTotalRewardAmount() {
        return totalRewardAmount;
    }

    public void setTotalRewardAmount(String totalRewardAmount) {
        this.totalRewardAmount = totalRewardAmount;
    }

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

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getCurrentIntimacy() {
        return currentIntimacy;
    }

    public void setCurrentIntimacy(int currentIntimacy) {
        this.currentIntimacy = currentIntimacy;
    }

    public int getTotalIntimacy() {
        return totalIntimacy;
    }

    public void setTotalIntimacy(int totalIntimacy) {
        this.totalIntimacy = totalIntimacy;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(int facePrice) {
        this.facePrice = facePrice;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }
}
