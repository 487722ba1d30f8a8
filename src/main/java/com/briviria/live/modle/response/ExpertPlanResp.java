/*
 * Wraps a list of Expert records, each giving an avatar, an isKing int, a uid and a userName for
 * one person.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class ExpertPlanResp implements Serializable {

    private List<Expert> expert;

    public List<Expert> getExpert() {
        return expert;
    }

    public void setExpert(List<Expert> expert) {
        this.expert = expert;
    }

    /**
     * Every field starts as null, or as 0 for isKing, and the setters store values unchanged, so
     * callers must handle a missing avatar or name themselves.
     */
    public static class Expert implements Serializable {

        private String avatar;
        /**
         * Kept as an int rather than a boolean, so any number set here is held as is; no value is
         * mapped or restricted.
         */
        private int isKing;
        private String uid;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsKing() {
            return isKing;
        }

        public void setIsKing(int isKing) {
            this.isKing = isKing;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
