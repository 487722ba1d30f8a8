/*
 * Gson model for the user level progress response: one data object with the current level and
 * experience, the experience for the next level, and the gem amounts. Only getters exist, so
 * values come from deserialization.
 */
package com.briviria.live.ui.roomgift.modle;

/**
 * 用户等级进度（get_user_progress_bar）：当前等级与经验、下一等级、升级还差的宝石、
 * 加入粉丝团需要的宝石。
 */
public class UserLevelInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int currentLevel;
        private int currentExperience;
        private int nextExperience;
        /**
         * Unlike the level and experience numbers, the next level and both gem amounts are held as
         * strings as received.
         */
        private String nextLevel;
        private String needDiamond;
        private String joinFansTeamDiamond;

        public int getCurrentLevel() {
            return currentLevel;
        }

        public int getCurrentExperience() {
            return currentExperience;
        }

        public int getNextExperience() {
            return nextExperience;
        }

        public String getNextLevel() {
            return nextLevel;
        }

        public String getNeedDiamond() {
            return needDiamond;
        }

        public String getJoinFansTeamDiamond() {
            return joinFansTeamDiamond;
        }
    }
}
