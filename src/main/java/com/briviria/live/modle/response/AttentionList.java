/*
 * Holds one entry of a followed-user listing as a mutable, Serializable bean with profile fields,
 * live-stream fields, counters, label strings and two lists. Every field is read and written
 * through a plain getter and setter pair with no validation, so whatever a setter receives,
 * including null, is stored as is. Lists are stored and returned by reference, so a caller that
 * changes a returned list changes this object's state.
 */
package com.briviria.live.modle.response;

import com.briviria.live.ui.pushorder.PlanTalentDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttentionList implements Serializable{
    /**
     * Fixed so that serialized instances keep their identity across class changes; altering this
     * value makes Java reject data serialized under the old value with an InvalidClassException.
     */
    private static final long serialVersionUID = -720808632504645279L;
    private int uid;
    private String username;
    private int fansTotal;
    private String avatar;
    private String avatarThumbnail;
    /**
     * isLive, isKing, isAnchor and isAttention are int flags rather than booleans; any int is
     * stored without a range check, and a new object holds 0 in each.
     */
    private int isLive;
    private int subscriptionMark;
    private String pullm3u8;
    private String title;
    private int isKing;
    private int isAnchor;
    private int isAttention;
    private String liveInputType;
    /**
     * Starts as an empty list, so getSpecialSkill returns a non-null list on a new object until
     * setSpecialSkill is given null.
     */
    private List<String> specialSkill = new ArrayList<>();
    private String level;
    /**
     * attentionTotal is a plain int count with no link to fansTotal; setting one never updates the
     * other.
     */
    private int attentionTotal;
    private String leagueLabel;
    private String rewardRatio;
    private String winRatio;
    private String signAture;
    /**
     * Another int flag; it reads 0 until setJoinIntimacyGroupFlag is called.
     */
    private int joinIntimacyGroupFlag;
    /**
     * Unlike specialSkill this list has no initial value, so getTalentDetails returns null until
     * setTalentDetails is called.
     */
    private List<PlanTalentDetailBean.TalentDetailListBean> talentDetails;

    public int getJoinIntimacyGroupFlag() {
        return joinIntimacyGroupFlag;
    }

    public void setJoinIntimacyGroupFlag(int joinIntimacyGroupFlag) {
        this.joinIntimacyGroupFlag = joinIntimacyGroupFlag;
    }

    public String getSignAture() {
        return signAture;
    }

    public void setSignAture(String signAture) {
        this.signAture = signAture;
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

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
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

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getSubscriptionMark() {
        return subscriptionMark;
    }

    public void setSubscriptionMark(int subscriptionMark) {
        this.subscriptionMark = subscriptionMark;
    }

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

    public int getIsKing() {
        return isKing;
    }

    public void setIsKing(int isKing) {
        this.isKing = isKing;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getLiveInputType() {
        return liveInputType;
    }

    public void setLiveInputType(String liveInputType) {
        this.liveInputType = liveInputType;
    }

    public List<String> getSpecialSkill() {
        return specialSkill;
    }

    /**
     * Replaces the default empty list with the given reference, so passing null makes later
     * getSpecialSkill calls return null.
     */
    public void setSpecialSkill(List<String> specialSkill) {
        this.specialSkill = specialSkill;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getAttentionTotal() {
        return attentionTotal;
    }

    public void setAttentionTotal(int attentionTotal) {
        this.attentionTotal = attentionTotal;
    }

    public String getLeagueLabel() {
        return leagueLabel;
    }

    public void setLeagueLabel(String leagueLabel) {
        this.leagueLabel = leagueLabel;
    }

    /**
     * Returns the stored String typed as Object, so callers that need String methods cast the
     * result or call toString on it.
     */
    public Object getRewardRatio() {
        return rewardRatio;
    }

    public void setRewardRatio(String rewardRatio) {
        this.rewardRatio = rewardRatio;
    }

    public String getWinRatio() {
        return winRatio;
    }

    public void setWinRatio(String winRatio) {
        this.winRatio = winRatio;
    }

    public List<PlanTalentDetailBean.TalentDetailListBean> getTalentDetails() {
        return talentDetails;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getTalentDetails.
     */
    public void setTalentDetails(List<PlanTalentDetailBean.TalentDetailListBean> talentDetails) {
        this.talentDetails = talentDetails;
    }
}
