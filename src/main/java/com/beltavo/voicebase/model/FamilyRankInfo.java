/*
 * A family ranking: an ordered rankList plus a separate currentRank entry. Both use the nested
 * FamilyRank row type. Each row is a flat, mutable set of display fields with no equality
 * override, so rows compare by identity.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class FamilyRankInfo {

    private ArrayList<FamilyRank> rankList;
    private FamilyRank currentRank;

    public ArrayList<FamilyRank> getRankList() {
        return rankList;
    }

    public void setRankList(ArrayList<FamilyRank> rankList) {
        this.rankList = rankList;
    }

    public FamilyRank getCurrentRank() {
        return currentRank;
    }

    public void setCurrentRank(FamilyRank currentRank) {
        this.currentRank = currentRank;
    }


    public static class FamilyRank {

        /**
         * rankNo reads 0 when absent, so 0 cannot be told apart from an unset rank.
         */
        private int rankNo;
        /**
         * roomId is an int here, while AnswerNotification and ExitRoomResp keep room ids as
         * Strings. Passing this value to them needs a conversion.
         */
        private int roomId;
        private String familyName;
        private String familyTitle;
        /**
         * familyPeople is held as a String, not a number.
         */
        private String familyPeople;
        private String userAvatar;
        /**
         * The weekly reward amount is a String and must be parsed before any arithmetic.
         */
        private String weekRewardAmount;
        /**
         * No constants for roomStatus are defined here; it reads 0 until set.
         */
        private int roomStatus;

        public int getRankNo() {
            return rankNo;
        }

        public void setRankNo(int rankNo) {
            this.rankNo = rankNo;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getFamilyTitle() {
            return familyTitle;
        }

        public void setFamilyTitle(String familyTitle) {
            this.familyTitle = familyTitle;
        }

        public String getFamilyPeople() {
            return familyPeople;
        }

        public void setFamilyPeople(String familyPeople) {
            this.familyPeople = familyPeople;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getWeekRewardAmount() {
            return weekRewardAmount;
        }

        public void setWeekRewardAmount(String weekRewardAmount) {
            this.weekRewardAmount = weekRewardAmount;
        }

        public int getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }

    }
}
