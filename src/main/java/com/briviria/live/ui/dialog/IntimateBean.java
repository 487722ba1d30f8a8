/*
 * Holds one response of intimacy-group members along with a hasNextMark value. The nested bean
 * carries each member's id, name, avatar, intimacy and popularity values and level labels, all as
 * plain get/set properties with no checks.
 */
package com.briviria.live.ui.dialog;

import java.util.List;

public class IntimateBean {
    
    private List<IntimacyGroupMemberListBean> intimacyGroupMemberList;
    /**
     * hasNextMark : 1
     */

    private int hasNextMark;

    public List<IntimacyGroupMemberListBean> getIntimacyGroupMemberList() {
        return intimacyGroupMemberList;
    }

    public void setIntimacyGroupMemberList(List<IntimacyGroupMemberListBean> intimacyGroupMemberList) {
        this.intimacyGroupMemberList = intimacyGroupMemberList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * IntimateBean.
     */
    public class IntimacyGroupMemberListBean {
        /**
         * intimacyValue : 1564084
         * intimacyLevelName : Lv50
         * popularityValue : 8599158
         * userLevel : LV50+
         * intimacyLevelId : 1
         */


        private String uid;
        /**
         * Declared long rather than int, so values above 2,147,483,647 fit. The sample values in
         * the comment above fit either way.
         */
        private long intimacyValue;
        private String userName;
        private String avatarThumb;
        private String intimacyLevelName;
        private long popularityValue;
        /**
         * A text label such as the sample "LV50+", so it cannot be compared numerically.
         * intimacyLevelId below is the numeric field.
         */
        private String userLevel;
        private int intimacyLevelId;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public long getIntimacyValue() {
            return intimacyValue;
        }

        public void setIntimacyValue(long intimacyValue) {
            this.intimacyValue = intimacyValue;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatarThumb() {
            return avatarThumb;
        }

        public void setAvatarThumb(String avatarThumb) {
            this.avatarThumb = avatarThumb;
        }

        public String getIntimacyLevelName() {
            return intimacyLevelName;
        }

        public void setIntimacyLevelName(String intimacyLevelName) {
            this.intimacyLevelName = intimacyLevelName;
        }

        public long getPopularityValue() {
            return popularityValue;
        }

        public void setPopularityValue(long popularityValue) {
            this.popularityValue = popularityValue;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public int getIntimacyLevelId() {
            return intimacyLevelId;
        }

        public void setIntimacyLevelId(int intimacyLevelId) {
            this.intimacyLevelId = intimacyLevelId;
        }
    }
}
