/*
 * Holds a reply made of a status code, a message, a success flag and one ClubInfoBean. The
 * ClubInfoBean carries level, deposit, profile and game fields, plus single-level and two-level
 * lists of VipInterestsResultsBean entries. Apart from isSuccess, every member only stores and
 * returns values through getters and setters, with no checks or conversions.
 */
package com.briviria.live.ui.myaccount.bean;

import java.util.List;

public class ClubBean {

    /**
     * Compared with 200 in isSuccess; it is 0 on a new instance until set.
     */
    private int code;
    private String message;
    /**
     * Has no getter of its own and is read only through isSuccess.
     */
    private boolean success;
    /**
     * getData returns null until setData is called, so nested reads need that check.
     */
    private ClubInfoBean data;

    /**
     * True only when both checks pass: code 200 with success false gives false, and code 0 with
     * success true also gives false.
     */
    public boolean isSuccess() {
        return 200 == getCode() && success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ClubInfoBean getData() {
        return data;
    }

    public void setData(ClubInfoBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a ClubBean. On a new instance every int field is
     * 0 and every reference is null until its setter runs.
     */
    public static class ClubInfoBean {

        private int currentIndex;
        private String wzId;
        private int joinVip;
        private int level;
        private int nextLevel;
        private String levelGradeTitle;
        private String nextLevelGradeTitle;
        private int privilegeNum;
        /**
         * Stored next to levelDeposit and depositNums; this class keeps no relation between them.
         */
        private int nextLevelDeposit;
        private String fullGradeTitle;
        private int levelDeposit;
        private int depositNums;
        /**
         * The getter hands out this same array, so changes made through it show up in this object.
         */
        private int[] vipPrivileges;

        private int freeLuckyCount;
        /**
         * Kept as a String; nothing here parses it as a number.
         */
        private String diamond;
        private String avatarThumb;
        private String userNicename;
        private String token;


        private String gashaponGameUrl;
        private int gashaponGameShow;
        private String gashaponCanNotPlayGameTitle;

        public int getCurrentIndex() {
            return currentIndex;
        }

        public void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        /**
         * Returns the stored array itself, not a copy.
         */
        public int[] getVipPrivileges() {
            return vipPrivileges;
        }

        public void setVipPrivileges(int[] vipPrivileges) {
            this.vipPrivileges = vipPrivileges;
        }

        /**
         * Two-level list of entries; its field is declared below these accessors, which Java
         * allows.
         */
        public List<List<VipInterestsResultsBean>> getVipLists() {
            return vipLists;
        }

        public void setVipLists(List<List<VipInterestsResultsBean>> vipLists) {
            this.vipLists = vipLists;
        }

        /**
         * Separate from vipInterestsResults, which is a single-level list of the same entry type.
         */
        private List<List<VipInterestsResultsBean>> vipLists;
        public String getGashaponCanNotPlayGameTitle() {
            return gashaponCanNotPlayGameTitle;
        }

        public void setGashaponCanNotPlayGameTitle(String gashaponCanNotPlayGameTitle) {
            this.gashaponCanNotPlayGameTitle = gashaponCanNotPlayGameTitle;
        }

        public int getGashaponGameShow() {
            return gashaponGameShow;
        }

        public void setGashaponGameShow(int gashaponGameShow) {
            this.gashaponGameShow = gashaponGameShow;
        }

        public String getGashaponGameUrl() {
            return gashaponGameUrl;
        }

        public void setGashaponGameUrl(String gashaponGameUrl) {
            this.gashaponGameUrl = gashaponGameUrl;
        }

        public String getFullGradeTitle() {
            return fullGradeTitle;
        }

        public void setFullGradeTitle(String fullGradeTitle) {
            this.fullGradeTitle = fullGradeTitle;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getDepositNums() {
            return depositNums;
        }

        public void setDepositNums(int depositNums) {
            this.depositNums = depositNums;
        }

        public String getNextLevelGradeTitle() {
            return nextLevelGradeTitle;
        }

        public void setNextLevelGradeTitle(String nextLevelGradeTitle) {
            this.nextLevelGradeTitle = nextLevelGradeTitle;
        }

        public String getWzId() {
            return wzId;
        }

        public void setWzId(String wzId) {
            this.wzId = wzId;
        }

        public int getJoinVip() {
            return joinVip;
        }

        public void setJoinVip(int joinVip) {
            this.joinVip = joinVip;
        }

        public int getNextLevel() {
            return nextLevel;
        }

        public void setNextLevel(int nextLevel) {
            this.nextLevel = nextLevel;
        }

        public String getLevelGradeTitle() {
            return levelGradeTitle;
        }

        public void setLevelGradeTitle(String levelGradeTitle) {
            this.levelGradeTitle = levelGradeTitle;
        }

        public int getNextLevelDeposit() {
            return nextLevelDeposit;
        }

        public void setNextLevelDeposit(int nextLevelDeposit) {
            this.nextLevelDeposit = nextLevelDeposit;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public void setUserNicename(String userNicename) {
            this.userNicename = userNicename;
        }

        public String getAvatarThumb() {
            return avatarThumb;
        }

        public void setAvatarThumb(String avatarThumb) {
            this.avatarThumb = avatarThumb;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public int getFreeLuckyCount() {
            return freeLuckyCount;
        }

        public void setFreeLuckyCount(int freeLuckyCount) {
            this.freeLuckyCount = freeLuckyCount;
        }

        public int getLevelDeposit() {
            return levelDeposit;
        }

        public void setLevelDeposit(int levelDeposit) {
            this.levelDeposit = levelDeposit;
        }

        public int getPrivilegeNum() {
            return privilegeNum;
        }

        public void setPrivilegeNum(int privilegeNum) {
            this.privilegeNum = privilegeNum;
        }

        /**
         * Single-level list of entries, stored and returned as the same reference.
         */
        public List<VipInterestsResultsBean> getVipInterestsResults() {
            return vipInterestsResults;
        }

        public void setVipInterestsResults(List<VipInterestsResultsBean> vipInterestsResults) {
            this.vipInterestsResults = vipInterestsResults;
        }

        private List<VipInterestsResultsBean> vipInterestsResults;
    }

    /**
     * Static nested entry type used by both vipLists and vipInterestsResults.
     */
    public static class VipInterestsResultsBean {
        /**
         * title : 等级特权标识
         * detail : 概述
         * logoUrl : 图标
         * show : 是否显示
         */

        private String title;
        private String detail;
        private String logoUrl;
        /**
         * Stored as an int; no value is checked or mapped here.
         */
        private int show;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
