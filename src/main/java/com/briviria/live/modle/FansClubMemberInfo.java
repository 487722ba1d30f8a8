/*
 * One page of fan club members: a list of FansMemberInfo, a separate FansMemberInfo for the
 * logged-in user and an int hasNextMark. The same nested type serves both the list entries and the
 * single logged-in-user entry.
 */
package com.briviria.live.modle;

import java.util.List;

public class FansClubMemberInfo {

    /**
     * Kept apart from memberList, so it may be set while the list is empty or null, and the same
     * member may appear in both.
     */
    private FansMemberInfo loginUserFansMemberInfo;
    private int hasNextMark;
    /**
     * The getter returns the stored reference, or null if it was never set, and edits made through
     * it change this object.
     */
    private List<FansMemberInfo> memberList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<FansMemberInfo> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<FansMemberInfo> memberList) {
        this.memberList = memberList;
    }

    public FansMemberInfo getLoginUserFansMemberInfo() {
        return loginUserFansMemberInfo;
    }

    public void setLoginUserFansMemberInfo(FansMemberInfo loginUserFansMemberInfo) {
        this.loginUserFansMemberInfo = loginUserFansMemberInfo;
    }

    /**
     * Static nested, so instances exist without an outer FansClubMemberInfo. memberId and
     * memberLevel are ints while userLevel, currentMonthValue and currentMonthDays are Strings, so
     * the two level fields use different types.
     */
    public static class FansMemberInfo {

        private String memberName;
        private int memberId;
        private String currentMonthValue;
        private String currentMonthDays;
        private int memberLevel;
        private String fansGroupName;
        private String memberImg;
        private String userLevel;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getMemberImg() {
            return memberImg;
        }

        public void setMemberImg(String memberImg) {
            this.memberImg = memberImg;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getFansGroupName() {
            return fansGroupName;
        }

        public void setFansGroupName(String fansGroupName) {
            this.fansGroupName = fansGroupName;
        }

        /**
         * currentMonthValue and currentMonthDays come back as Strings exactly as set. Parse them
         * before comparing numerically, since as text "9" sorts after "10".
         */
        public String getCurrentMonthValue() {
            return currentMonthValue;
        }

        public void setCurrentMonthValue(String currentMonthValue) {
            this.currentMonthValue = currentMonthValue;
        }

        public String getCurrentMonthDays() {
            return currentMonthDays;
        }

        public void setCurrentMonthDays(String currentMonthDays) {
            this.currentMonthDays = currentMonthDays;
        }
    }
}
