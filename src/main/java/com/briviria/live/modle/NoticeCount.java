/*
 * Wraps one UserNoticeCountBean that carries a user's notice counts by category. userNoticeCount
 * stays null until set, so it must be checked before its counts are read.
 */
package com.briviria.live.modle;

public class NoticeCount {

    private UserNoticeCountBean userNoticeCount;

    public UserNoticeCountBean getUserNoticeCount() {
        return userNoticeCount;
    }

    public void setUserNoticeCount(UserNoticeCountBean userNoticeCount) {
        this.userNoticeCount = userNoticeCount;
    }

    public static class UserNoticeCountBean {
        /**
         * uid  用户ID
         * totalCount
         * announcementCount   公告消息数量
         * interactiveCount    互动消息数量
         * systemCount         系统消息数量
         */

        private int uid;
        /**
         * Stored as received rather than summed, so it need not equal the three category counts
         * added together. For example, counts of 2, 3 and 1 sum to 6, but totalCount keeps
         * whatever value was set.
         */
        private int totalCount;
        private int announcementCount;
        private int interactiveCount;
        private int systemCount;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getAnnouncementCount() {
            return announcementCount;
        }

        public void setAnnouncementCount(int announcementCount) {
            this.announcementCount = announcementCount;
        }

        public int getInteractiveCount() {
            return interactiveCount;
        }

        public void setInteractiveCount(int interactiveCount) {
            this.interactiveCount = interactiveCount;
        }

        public int getSystemCount() {
            return systemCount;
        }

        public void setSystemCount(int systemCount) {
            this.systemCount = systemCount;
        }
    }
}
