/*
 * Holds a user's medal data: their own level, a total and per-grade counts, silver medal artwork,
 * a rule text, a flat list of medals, and a list of medal types that each group their own medals.
 * MedalInfoListBean describes one medal and turns its status code into a label. MedalTypeListBean
 * groups medals under one type, and its equals and hashCode identify it by that type number alone.
 * Every other member is a plain getter or setter, so nothing here computes or checks the counts or
 * keeps them in step with the lists.
 */
package com.briviria.live.modle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MedalInfo {

    private String medalRule;
    private String mySilverMedalResourceUrl;
    private String mySilverMedalResourceThumbUrl;
    private String myMedalLevel;
    /**
     * Nothing ties myMedalSumCount to the gold, silver and copper counts or to the list sizes;
     * each value is kept exactly as set.
     */
    private int myMedalSumCount;
    private int myGoldMedalSumCount;
    private int mySilverMedalSumCount;
    private int myCopperMedalSumCount;

    public String getMedalRule() {
        return medalRule;
    }

    public void setMedalRule(String medalRule) {
        this.medalRule = medalRule;
    }

    /**
     * Both lists start empty, so the getters return a non-null list until a setter passes null.
     * The getters hand out the live list, so adding to it changes this object.
     */
    private List<MedalInfoListBean> medalInfoList = new ArrayList<>();
    private List<MedalTypeListBean> medalTypeList = new ArrayList<>();

    public String getMySilverMedalResourceUrl() {
        return mySilverMedalResourceUrl;
    }

    public void setMySilverMedalResourceUrl(String mySilverMedalResourceUrl) {
        this.mySilverMedalResourceUrl = mySilverMedalResourceUrl;
    }

    public String getMySilverMedalResourceThumbUrl() {
        return mySilverMedalResourceThumbUrl;
    }

    public void setMySilverMedalResourceThumbUrl(String mySilverMedalResourceThumbUrl) {
        this.mySilverMedalResourceThumbUrl = mySilverMedalResourceThumbUrl;
    }

    public String getMyMedalLevel() {
        return myMedalLevel;
    }

    public void setMyMedalLevel(String myMedalLevel) {
        this.myMedalLevel = myMedalLevel;
    }

    public int getMyMedalSumCount() {
        return myMedalSumCount;
    }

    public void setMyMedalSumCount(int myMedalSumCount) {
        this.myMedalSumCount = myMedalSumCount;
    }

    public int getMyGoldMedalSumCount() {
        return myGoldMedalSumCount;
    }

    public void setMyGoldMedalSumCount(int myGoldMedalSumCount) {
        this.myGoldMedalSumCount = myGoldMedalSumCount;
    }

    public int getMySilverMedalSumCount() {
        return mySilverMedalSumCount;
    }

    public void setMySilverMedalSumCount(int mySilverMedalSumCount) {
        this.mySilverMedalSumCount = mySilverMedalSumCount;
    }

    public int getMyCopperMedalSumCount() {
        return myCopperMedalSumCount;
    }

    public void setMyCopperMedalSumCount(int myCopperMedalSumCount) {
        this.myCopperMedalSumCount = myCopperMedalSumCount;
    }

    public List<MedalInfoListBean> getMedalInfoList() {
        return medalInfoList;
    }

    public void setMedalInfoList(List<MedalInfoListBean> medalInfoList) {
        this.medalInfoList = medalInfoList;
    }

    public List<MedalTypeListBean> getMedalTypeList() {
        return medalTypeList;
    }

    public void setMedalTypeList(List<MedalTypeListBean> medalTypeList) {
        this.medalTypeList = medalTypeList;
    }

    /**
     * One medal. medalStatus and medalType are plain ints with no range check, and both default to
     * 0 when never set.
     */
    public static class MedalInfoListBean {

        private String medalId;
        private String medalName;
        private String resourceThumbUrl;
        private String resourceUrl;
        private String defaultResourceUrl;
        private String defaultResourceThumbUrl;

        private int medalStatus;
        private int medalType;

        public String getMedalId() {
            return medalId;
        }

        public void setMedalId(String medalId) {
            this.medalId = medalId;
        }

        /**
         * Any status other than 0 counts as obtained: 0 gives the not-obtained label, while 1, 2
         * or -1 all give the obtained one.
         */
        public String getMedalStatusDesc(){
            return medalStatus == 0 ? "未获得" : "已获得";
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public String getResourceThumbUrl() {
            return resourceThumbUrl;
        }

        public void setResourceThumbUrl(String resourceThumbUrl) {
            this.resourceThumbUrl = resourceThumbUrl;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public int getMedalStatus() {
            return medalStatus;
        }

        public void setMedalStatus(int medalStatus) {
            this.medalStatus = medalStatus;
        }

        public int getMedalType() {
            return medalType;
        }

        public void setMedalType(int medalType) {
            this.medalType = medalType;
        }

        public String getDefaultResourceUrl() {
            return defaultResourceUrl;
        }

        public void setDefaultResourceUrl(String defaultResourceUrl) {
            this.defaultResourceUrl = defaultResourceUrl;
        }

        public String getDefaultResourceThumbUrl() {
            return defaultResourceThumbUrl;
        }

        public void setDefaultResourceThumbUrl(String defaultResourceThumbUrl) {
            this.defaultResourceThumbUrl = defaultResourceThumbUrl;
        }
    }

    /**
     * Groups the medals of one type with a display name, a total and an acquired count; these
     * counts are stored, not derived from medalInfoList.
     */
    public static class MedalTypeListBean {

        private int medalType;
        private String medalTypeName;
        private int medalSumCount;
        private int acquiredCount;
        /**
         * Starts empty and is separate from the outer medalInfoList; nothing copies entries
         * between the two.
         */
        private List<MedalInfoListBean> medalInfoList = new ArrayList<>();

        public String getMedalTypeName() {
            return medalTypeName;
        }

        public void setMedalTypeName(String medalTypeName) {
            this.medalTypeName = medalTypeName;
        }


        public MedalTypeListBean() {
        }

        /**
         * Sets only medalType, leaving the name null, the counts 0 and the list empty. Because
         * equality looks only at medalType, such a bean matches a full bean of that type:
         * list.indexOf(new MedalTypeListBean(2)) finds the first entry whose medalType is 2.
         */
        public MedalTypeListBean(int medalType) {
            this.medalType = medalType;
        }

        public List<MedalInfoListBean> getMedalInfoList() {
            return medalInfoList;
        }

        public void setMedalInfoList(List<MedalInfoListBean> medalInfoList) {
            this.medalInfoList = medalInfoList;
        }

        /**
         * Two beans are equal when their medalType matches, whatever their names, counts or
         * medals. The getClass check means an instance of a subclass never equals a plain
         * MedalTypeListBean.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)return true;
            if (o == null || getClass() != o.getClass())return false;
            MedalTypeListBean that = (MedalTypeListBean) o;
            return medalType == that.medalType;
        }

        /**
         * Hashes only medalType, to match equals. Calling setMedalType while the bean sits in a
         * HashSet or serves as a HashMap key leaves it under its old hash, where lookups no longer
         * find it.
         */
        @Override
        public int hashCode() {
            return Objects.hash(medalType);
        }

        public int getAcquiredCount() {
            return acquiredCount;
        }

        public void setAcquiredCount(int acquiredCount) {
            this.acquiredCount = acquiredCount;
        }

        public int getMedalSumCount() {
            return medalSumCount;
        }

        public void setMedalSumCount(int medalSumCount) {
            this.medalSumCount = medalSumCount;
        }

        public int getMedalType() {
            return medalType;
        }

        public void setMedalType(int medalType) {
            this.medalType = medalType;
        }
    }
}
