/*
 * Data holder for a guess hall header: a diamond amount as text, plus a list of dated entries that
 * each point to one user's avatar and name. Every class here only stores and returns fields
 * through getter and setter pairs, with no checks and no shared state beyond the object graph. The
 * nested classes must implement Serializable, since serializing the outer object walks into each
 * list element and user record, and standard Java serialization throws NotSerializableException on
 * any element that doesn't.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class GuessHallHeadInfo implements Serializable {

    /**
     * The getter returns this same list and the setter keeps the caller's list without copying, so
     * editing it from outside edits this object; null until set.
     */
    private List<DateListBean> dateList;
    /**
     * A String, so any arithmetic on it needs parsing first.
     */
    private String diamond;

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateListBean> dateList) {
        this.dateList = dateList;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public static class DateListBean implements Serializable {

        private UserInfoBean userInfo;
        /**
         * betDiamond and settleDiamond are Strings too, so sums or comparisons need parsing first.
         */
        private String betDiamond;
        private String dateFormat;
        private String settleDiamond;
        /**
         * Reads 0 when never set; nothing in this class gives meaning to any other value.
         */
        private int status;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getBetDiamond() {
            return betDiamond;
        }

        public void setBetDiamond(String betDiamond) {
            this.betDiamond = betDiamond;
        }

        public String getDateFormat() {
            return dateFormat;
        }

        public void setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }

        public String getSettleDiamond() {
            return settleDiamond;
        }

        public void setSettleDiamond(String settleDiamond) {
            this.settleDiamond = settleDiamond;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Distinct from the UserInfoBean nested in GuessListBean, which has seven fields; the two
         * are not interchangeable despite the shared simple name.
         */
        public static class UserInfoBean implements Serializable {

            private String avatar;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
