/*
 * Holds a medal's achievement details: explanations, acquisition ways with separate gold, silver
 * and copper counts, the current type, tips and a list of medal entries. Each entry compares by
 * its level string alone, so a lookup such as contains or indexOf with a level-only entry finds
 * the entry of that level. getMedalLevelDesc turns the level code into a display label.
 */
package com.briviria.live.modle;

import java.util.List;
import java.util.Objects;

public class MedalDetailsInfo {

    private String achieveExplain;
    private String acquiredWaysExplain;
    private String acquiredWays;
    private int acquiredGoldWays;
    private int acquiredSilverWays;
    private int acquiredCopperWays;
    private int achieveValue;
    private String currentMedalType;
    private String tips;
    private String medalPhrase;

    /**
     * Null until set; entries with the same medalLevel count as equal even if their names or URLs
     * differ.
     */
    private List<MedalListBean> medalList;

    public String getAchieveExplain() {
        return achieveExplain;
    }

    public void setAchieveExplain(String achieveExplain) {
        this.achieveExplain = achieveExplain;
    }

    public String getAcquiredWaysExplain() {
        return acquiredWaysExplain;
    }

    public void setAcquiredWaysExplain(String acquiredWaysExplain) {
        this.acquiredWaysExplain = acquiredWaysExplain;
    }

    public String getAcquiredWays() {
        return acquiredWays;
    }

    public void setAcquiredWays(String acquiredWays) {
        this.acquiredWays = acquiredWays;
    }

    public int getAcquiredGoldWays() {
        return acquiredGoldWays;
    }

    public void setAcquiredGoldWays(int acquiredGoldWays) {
        this.acquiredGoldWays = acquiredGoldWays;
    }

    public int getAcquiredSilverWays() {
        return acquiredSilverWays;
    }

    public void setAcquiredSilverWays(int acquiredSilverWays) {
        this.acquiredSilverWays = acquiredSilverWays;
    }

    public int getAcquiredCopperWays() {
        return acquiredCopperWays;
    }

    public void setAcquiredCopperWays(int acquiredCopperWays) {
        this.acquiredCopperWays = acquiredCopperWays;
    }

    public int getAchieveValue() {
        return achieveValue;
    }

    public void setAchieveValue(int achieveValue) {
        this.achieveValue = achieveValue;
    }

    public String getCurrentMedalType() {
        return currentMedalType;
    }

    public void setCurrentMedalType(String currentMedalType) {
        this.currentMedalType = currentMedalType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMedalPhrase() {
        return medalPhrase;
    }

    public void setMedalPhrase(String medalPhrase) {
        this.medalPhrase = medalPhrase;
    }

    public List<MedalListBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    public static class MedalListBean {
        /**
         * Sets only the level, leaving the other fields null or 0, which is enough for an equality
         * probe since equals reads nothing else. Example: medalList.indexOf(new
         * MedalListBean("2")) gives the index of the first level-2 entry, or -1.
         */
        public MedalListBean(String medalLevel) {
            this.medalLevel = medalLevel;
        }

        /**
         * Leaves every field unset, medalLevel included.
         */
        public MedalListBean() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Exact class check, so a subclass instance never equals a MedalListBean even with the
            // same level.
            if (o == null || getClass() != o.getClass()) return false;
            MedalListBean that = (MedalListBean) o;
            // Objects.equals treats two null levels as equal.
            return Objects.equals(medalLevel, that.medalLevel);
        }

        @Override
        public int hashCode() {
            // Hashes the level only, matching equals, so a HashSet keeps one entry per level.
            return Objects.hash(medalLevel);
        }

        private String medalName;
        private int medalType;
        private String resourceUrl;
        private String resourceThumbUrl;
        private String medalTypeName;
        /**
         * Mutable and used by equals and hashCode; changing it while the entry sits in a
         * hash-based set or map leaves it filed under the old hash.
         */
        private String medalLevel;

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public int getMedalType() {
            return medalType;
        }

        public void setMedalType(int medalType) {
            this.medalType = medalType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getResourceThumbUrl() {
            return resourceThumbUrl;
        }

        public void setResourceThumbUrl(String resourceThumbUrl) {
            this.resourceThumbUrl = resourceThumbUrl;
        }

        public String getMedalTypeName() {
            return medalTypeName;
        }

        public void setMedalTypeName(String medalTypeName) {
            this.medalTypeName = medalTypeName;
        }

        public String getMedalLevel() {
            return medalLevel;
        }

        public String getMedalLevelDesc() {
            // "1" gives copper and "2" gives silver; every other value, null or "3" included,
            // falls to gold, and null is safe because equals is called on the literals.
            if ("1".equals(medalLevel)) {
                return "铜";
            } else if ("2".equals(medalLevel)) {
                return "银";
            } else {
                return "金";
            }
        }

        public void setMedalLevel(String medalLevel) {
            this.medalLevel = medalLevel;
        }
    }
}
