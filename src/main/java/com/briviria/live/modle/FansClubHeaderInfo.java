/*
 * Header data for a fan club: anchor and group names and images, rank and member totals as
 * Strings, a needed coin amount, status and flag ints, live stream details and a list of labels.
 * It is a plain mutable holder that stores and returns values as given, with no checks and no
 * defaults.
 */
package com.briviria.live.modle;

import java.util.List;

public class FansClubHeaderInfo {

    private String anchorName;
    private String fansGroupName;
    private String fansGroupIcon;
    private String anchorImg;
    private String sumFanRank;
    private String circleId;
    /**
     * userStatus, isAnchor and isLive are ints kept as received; this class assigns no meaning to
     * any particular value.
     */
    private int userStatus;
    private String fansTeamMemberTotal;
    /**
     * needCoin is an int while fansTeamMemberTotal and sumFanRank are Strings, so only the coin
     * amount can be used in arithmetic without parsing.
     */
    private int needCoin;
    private List<LableListBean> lableList;
    /**
     * pullm3u8, liveInputType and title are set separately, so any of them may be null or zero
     * while the others are filled.
     */
    private String pullm3u8;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * An int here but a String in EventInfoBean.AnchorRoomInfoBean, so moving it between the two
     * classes needs a conversion.
     */
    public int getLiveInputType() {
        return liveInputType;
    }

    public void setLiveInputType(int liveInputType) {
        this.liveInputType = liveInputType;
    }

    public String getPullm3u8() {
        return pullm3u8;
    }

    public void setPullm3u8(String pullm3u8) {
        this.pullm3u8 = pullm3u8;
    }

    private int liveInputType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
    private String coverImage;
    private int isAnchor;
    private int isLive;

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    public String getFansGroupIcon() {
        return fansGroupIcon;
    }

    public void setFansGroupIcon(String fansGroupIcon) {
        this.fansGroupIcon = fansGroupIcon;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public String getSumFanRank() {
        return sumFanRank;
    }

    public void setSumFanRank(String sumFanRank) {
        this.sumFanRank = sumFanRank;
    }

    public String getFansTeamMemberTotal() {
        return fansTeamMemberTotal;
    }

    public void setFansTeamMemberTotal(String fansTeamMemberTotal) {
        this.fansTeamMemberTotal = fansTeamMemberTotal;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Returns the stored list or null. Unlike ExchangeCoreBean, no empty list is substituted, so
     * check for null before iterating.
     */
    public List<LableListBean> getLableList() {
        return lableList;
    }

    public void setLableList(List<LableListBean> lableList) {
        this.lableList = lableList;
    }

    /**
     * Static nested pair of a label name and an int lableCode, with no behaviour beyond its
     * accessors.
     */
    public static class LableListBean {

        private String lableName;
        private int lableCode;

        public String getLableName() {
            return lableName;
        }

        public void setLableName(String lableName) {
            this.lableName = lableName;
        }

        public int getLableCode() {
            return lableCode;
        }

        public void setLableCode(int lableCode) {
            this.lableCode = lableCode;
        }
    }
}
