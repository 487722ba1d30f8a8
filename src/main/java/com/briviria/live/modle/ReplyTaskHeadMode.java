/*
 * Serializable holder for one screen header's values: title names and image URLs, points, per-task
 * diamond and fish-ball totals, VIP level and user level experience. Each field has only a plain
 * getter and setter with no checks or conversions, so whatever is set comes back unchanged, and
 * unset fields stay null, or 0 for vipLevelId.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskHeadMode implements Serializable{

    /**
     * Fixed stream version. Changing it makes Java deserialization reject instances serialized
     * with the old value, and renaming a field drops that field's value when older streams are
     * read.
     */
    private static final long serialVersionUID = -1885617450491102019L;

    private String myTitle;
    private String myTitleUrl;
    private String myTitleThumbUrl;
    private String nextTitlePoint;
    /**
     * Points, experience and reward counts here are Strings, so callers must parse them before
     * comparing or adding, and must handle null when the value was never set.
     */
    private String myPoints;
    private String diamondsByTask;
    private String fishBallsByTask;
    private String nextVipLevelExperience;
    /**
     * The only int field: it reads 0 rather than null when never set, so an unset value cannot be
     * told apart from an explicit level id of 0.
     */
    private int vipLevelId;
    private String vipLevelName;
    private String currentUserLevelExperience;//当前等级经验
    private String nextUserLevelNeedExperience;//下一等级所需经验
    private String titleStrategyUrl;

    public String getTitleStrategyUrl() {
        return titleStrategyUrl;
    }

    public void setTitleStrategyUrl(String titleStrategyUrl) {
        this.titleStrategyUrl = titleStrategyUrl;
    }

    public String getMyTitle() {
        return myTitle;
    }

    public void setMyTitle(String myTitle) {
        this.myTitle = myTitle;
    }

    public String getMyTitleUrl() {
        return myTitleUrl;
    }

    public void setMyTitleUrl(String myTitleUrl) {
        this.myTitleUrl = myTitleUrl;
    }

    public String getMyTitleThumbUrl() {
        return myTitleThumbUrl;
    }

    public void setMyTitleThumbUrl(String myTitleThumbUrl) {
        this.myTitleThumbUrl = myTitleThumbUrl;
    }

    public String getNextTitlePoint() {
        return nextTitlePoint;
    }

    public void setNextTitlePoint(String nextTitlePoint) {
        this.nextTitlePoint = nextTitlePoint;
    }

    public String getMyPoints() {
        return myPoints;
    }

    public void setMyPoints(String myPoints) {
        this.myPoints = myPoints;
    }

    public String getDiamondsByTask() {
        return diamondsByTask;
    }

    public void setDiamondsByTask(String diamondsByTask) {
        this.diamondsByTask = diamondsByTask;
    }

    public String getFishBallsByTask() {
        return fishBallsByTask;
    }

    public void setFishBallsByTask(String fishBallsByTask) {
        this.fishBallsByTask = fishBallsByTask;
    }

    public String getNextVipLevelExperience() {
        return nextVipLevelExperience;
    }

    public void setNextVipLevelExperience(String nextVipLevelExperience) {
        this.nextVipLevelExperience = nextVipLevelExperience;
    }

    public int getVipLevelId() {
        return vipLevelId;
    }

    public void setVipLevelId(int vipLevelId) {
        this.vipLevelId = vipLevelId;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }

    public String getCurrentUserLevelExperience() {
        return currentUserLevelExperience;
    }

    public void setCurrentUserLevelExperience(String currentUserLevelExperience) {
        this.currentUserLevelExperience = currentUserLevelExperience;
    }

    public String getNextUserLevelNeedExperience() {
        return nextUserLevelNeedExperience;
    }

    public void setNextUserLevelNeedExperience(String nextUserLevelNeedExperience) {
        this.nextUserLevelNeedExperience = nextUserLevelNeedExperience;
    }
}
