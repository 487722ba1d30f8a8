/*
 * Wraps the list of fan groups a user belongs to. Each MyFansGroupListBean holds one anchor's
 * profile, group name, fan count and stream details, and is read and written only through plain
 * getters and setters.
 */
package com.briviria.live.modle;

import java.util.List;

public class FansGroupList {
    /**
     * Null until setMyFansGroupList is called; the getter returns the same list reference, not a
     * copy.
     */
    private List<MyFansGroupListBean> myFansGroupList;

    public List<MyFansGroupListBean> getMyFansGroupList() {
        return myFansGroupList;
    }

    public void setMyFansGroupList(List<MyFansGroupListBean> myFansGroupList) {
        this.myFansGroupList = myFansGroupList;
    }

    /**
     * A static nested class, so it can be created without an outer FansGroupList, which a
     * deserializer needs.
     */
    public static class MyFansGroupListBean {
        private String anchorId;
        private String userName;
        private String fansGroupName;
        private String anchorImg;
        /**
         * An int flag whose values are not interpreted anywhere in this class.
         */
        private int anchorLiveFlag;
        private String title;
        private int fansCount;
        /**
         * Kept as a String, not a number, so a caller that needs arithmetic must parse it and
         * handle text that does not parse.
         */
        private String currentMonthValue;
        private String liveInputType;
        /**
         * A stream address stored exactly as received; this class does not check its format.
         */
        private String pullm3u8;
        private String coverImage;

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFansGroupName() {
            return fansGroupName;
        }

        public void setFansGroupName(String fansGroupName) {
            this.fansGroupName = fansGroupName;
        }

        public String getAnchorImg() {
            return anchorImg;
        }

        public void setAnchorImg(String anchorImg) {
            this.anchorImg = anchorImg;
        }

        public int getAnchorLiveFlag() {
            return anchorLiveFlag;
        }

        public void setAnchorLiveFlag(int anchorLiveFlag) {
            this.anchorLiveFlag = anchorLiveFlag;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public String getCurrentMonthValue() {
            return currentMonthValue;
        }

        public void setCurrentMonthValue(String currentMonthValue) {
            this.currentMonthValue = currentMonthValue;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public void setPullm3u8(String pullm3u8) {
            this.pullm3u8 = pullm3u8;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }
    }
}
