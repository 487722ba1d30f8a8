/*
 * A page of mic applications: ApplyInfo records plus a next paging int. It has the same shape as
 * ListResponse but lacks its hasNext helper, so callers read next themselves. Each ApplyInfo is a
 * flat, mutable row of display Strings plus a familyJoin flag, with no equality override.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class MicApplyList {

    /**
     * Null until set, so callers should not assume an empty list.
     */
    private ArrayList<ApplyInfo> records;
    private int next;

    public ArrayList<ApplyInfo> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<ApplyInfo> records) {
        this.records = records;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }


    public static class ApplyInfo {

        /**
         * id is a String here, unlike the numeric ids in GiftInfo and MediaResourceInfo.
         */
        private String id;
        private String userName;
        private String avatar;
        /**
         * memberLevel is a String here, whereas FamilyMemberList rows and JoinFamily use an int.
         * Values moved between them must be converted.
         */
        private String memberLevel;
        private String memberTitle;
        private String showLevel;
        /**
         * showConsumption and showTime are kept as Strings; nothing here parses or formats them.
         */
        private String showConsumption;
        private String showTime;
        /**
         * familyJoin reads false until set.
         */
        private boolean familyJoin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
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

        public String getShowConsumption() {
            return showConsumption;
        }

        public void setShowConsumption(String showConsumption) {
            this.showConsumption = showConsumption;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public boolean isFamilyJoin() {
            return familyJoin;
        }

        public void setFamilyJoin(boolean familyJoin) {
            this.familyJoin = familyJoin;
        }

    }
}
