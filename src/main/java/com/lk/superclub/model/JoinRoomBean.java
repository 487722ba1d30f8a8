/*
 * Holds the enter-room response. data bundles room identity, notice, RTC token, owner name and
 * icon, several int flags, two stream URLs and a list of content strings. Fields are stored as
 * received, and the bean gives the int flags no meaning. isForbidden is a String rather than a
 * flag, so callers compare its text.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 进入房间的返回，code 158 表示需要密码
 */
public class JoinRoomBean {

    private int code;
    private String msg;
    /**
     * Nothing in the bean guarantees data is set, so callers check code before reading it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String roomId;
        private String roomNo;
        private String roomName;
        private String notice;
        /**
         * The token is kept as returned, with no expiry tracking.
         */
        private String rtcToken;
        private String patternId;
        private String masterNickname;
        private String masterIcon;
        /**
         * isFollow, housingManagement, isDemand and grade are ints, and their values are not
         * interpreted or range-checked here.
         */
        private int isFollow;
        private int housingManagement;
        private int isDemand;
        private int grade;
        /**
         * liveUrl and pushUrl are plain strings that are neither built nor checked here.
         */
        private String liveUrl;
        private String pushUrl;
        /**
         * Unlike the int flags beside it, this is a String, so compare its text, not a number.
         */
        private String isForbidden;
        /**
         * contents is null, not empty, when absent, so callers that iterate it should check first.
         */
        private List<String> contents;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getRtcToken() {
            return rtcToken;
        }

        public void setRtcToken(String rtcToken) {
            this.rtcToken = rtcToken;
        }

        public String getPatternId() {
            return patternId;
        }

        public void setPatternId(String patternId) {
            this.patternId = patternId;
        }

        public String getMasterNickname() {
            return masterNickname;
        }

        public void setMasterNickname(String masterNickname) {
            this.masterNickname = masterNickname;
        }

        public String getMasterIcon() {
            return masterIcon;
        }

        public void setMasterIcon(String masterIcon) {
            this.masterIcon = masterIcon;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getHousingManagement() {
            return housingManagement;
        }

        public void setHousingManagement(int housingManagement) {
            this.housingManagement = housingManagement;
        }

        public int getIsDemand() {
            return isDemand;
        }

        public void setIsDemand(int isDemand) {
            this.isDemand = isDemand;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getIsForbidden() {
            return isForbidden;
        }

        public void setIsForbidden(String isForbidden) {
            this.isForbidden = isForbidden;
        }

        public List<String> getContents() {
            return contents;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }

    }
}
