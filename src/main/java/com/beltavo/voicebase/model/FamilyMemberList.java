/*
 * A page of family members: records holds the rows of this page, and next is the paging value.
 * Each RecordsBean is a flat, mutable row of display fields for one member. The nested class is
 * static, so a row can be built or held without an outer list.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class FamilyMemberList {

    /**
     * Null until set, so callers should not assume an empty list is present.
     */
    private ArrayList<RecordsBean> records;
    /**
     * A plain int paging value with no hasNext helper here, so callers must read it themselves.
     * ListResponse, by contrast, treats 0 as the last page.
     */
    private int next;

    public ArrayList<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<RecordsBean> records) {
        this.records = records;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }


    public static class RecordsBean {

        private String memberName;
        private String memberAvatar;
        private String avatarBorder;
        private String avatarBorderGif;
        /**
         * The numeric level is an int that reads 0 when absent.
         */
        private int memberLevel;
        private String memberTitle;
        /**
         * showLevel is a String kept apart from the int memberLevel. Nothing here keeps the two in
         * step, so the displayed level can differ from the numeric one.
         */
        private String showLevel;
        /**
         * currentIntimacy is an int that reads 0 until set.
         */
        private int currentIntimacy;
        /**
         * joinTime stays a String in whatever form it arrives; nothing here parses it.
         */
        private String joinTime;
        /**
         * The reward total is a String, so it must be parsed before any arithmetic.
         */
        private String totalRewardAmount;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberAvatar() {
            return memberAvatar;
        }

        public void setMemberAvatar(String memberAvatar) {
            this.memberAvatar = memberAvatar;
        }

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

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public String getShowLevel() {
            return showLevel;
        }

        public void setShowLevel(String showLevel) {
            this.showLevel = showLevel;
        }

        public int getCurrentIntimacy() {
            return currentIntimacy;
        }

        public void setCurrentIntimacy(int currentIntimacy) {
            this.currentIntimacy = currentIntimacy;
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

    }
}
