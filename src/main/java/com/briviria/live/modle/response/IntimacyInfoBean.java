/*
 * Reports a fan's intimacy standing: a nested level record plus a group member count, a group
 * popularity rank, a diamond amount and an unclaimed value. The nested IntimacyLevelBean gives the
 * current level's id, name and intimacy value, along with the next level's name and required
 * intimacy. A second nested type, FansIntimacyLevelVoBean, repeats only the three current-level
 * fields. Number-like values are split between int and String types, so callers must parse the
 * String ones before doing arithmetic.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class IntimacyInfoBean implements Serializable {

    /**
     * Declared as IntimacyLevelBean, the nested type with next-level fields, not as
     * FansIntimacyLevelVoBean. It stays null if never set.
     */
    private IntimacyLevelBean fansIntimacyLevelVo;
    /**
     * Held as a String, so a count such as "12" must be parsed before any comparison.
     * Integer.parseInt throws on a null or non-numeric value.
     */
    private String intimacyGroupMemberCount;
    private String intimacyGroupPopularityRank;
    /**
     * The only top-level number kept as an int; it is 0 when unset.
     */
    private int neededDiamonds;
    private String unclaimedIntimacyValue;

    public IntimacyLevelBean getFansIntimacyLevelVo() {
        return fansIntimacyLevelVo;
    }

    public void setFansIntimacyLevelVo(IntimacyLevelBean fansIntimacyLevelVo) {
        this.fansIntimacyLevelVo = fansIntimacyLevelVo;
    }

    public String getIntimacyGroupMemberCount() {
        return intimacyGroupMemberCount;
    }

    public void setIntimacyGroupMemberCount(String intimacyGroupMemberCount) {
        this.intimacyGroupMemberCount = intimacyGroupMemberCount;
    }

    public String getIntimacyGroupPopularityRank() {
        return intimacyGroupPopularityRank;
    }

    public void setIntimacyGroupPopularityRank(String intimacyGroupPopularityRank) {
        this.intimacyGroupPopularityRank = intimacyGroupPopularityRank;
    }

    public int getNeededDiamonds() {
        return neededDiamonds;
    }

    public void setNeededDiamonds(int neededDiamonds) {
        this.neededDiamonds = neededDiamonds;
    }

    public String getUnclaimedIntimacyValue() {
        return unclaimedIntimacyValue;
    }

    public void setUnclaimedIntimacyValue(String unclaimedIntimacyValue) {
        this.unclaimedIntimacyValue = unclaimedIntimacyValue;
    }

    public static class IntimacyLevelBean implements Serializable {

        private String levelName;
        private String nextLevelName;
        private int levelId;
        /**
         * The current value is an int, while nextLevelIntimacy is a String. Computing the gap, for
         * example 150 needed minus 120 held giving 30, therefore needs Integer.parseInt on the
         * String side first.
         */
        private int intimacyValue;
        private String nextLevelIntimacy;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getNextLevelName() {
            return nextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public int getIntimacyValue() {
            return intimacyValue;
        }

        public void setIntimacyValue(int intimacyValue) {
            this.intimacyValue = intimacyValue;
        }

        public String getNextLevelIntimacy() {
            return nextLevelIntimacy;
        }

        public void setNextLevelIntimacy(String nextLevelIntimacy) {
            this.nextLevelIntimacy = nextLevelIntimacy;
        }
    }

    /**
     * Holds the same levelId, intimacyValue and levelName fields as IntimacyLevelBean but none of
     * the next-level fields. The two types are not related by inheritance, so one cannot be
     * assigned to the other.
     */
    public static class FansIntimacyLevelVoBean implements Serializable {

        private int levelId;
        private int intimacyValue;
        private String levelName;

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public int getIntimacyValue() {
            return intimacyValue;
        }

        public void setIntimacyValue(int intimacyValue) {
            this.intimacyValue = intimacyValue;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }
}
