/*
 * Wraps one room's full record: a status code and message around a data block of room settings.
 * The settings are name, notice and password; type and pattern ids with their names; a schedule
 * id; the chosen video and background, each as an id, a name and an address; and several stream
 * and page addresses. All fields are plain mutable values with no checks or derived state. Each id
 * and its matching name or address stay in step only if whoever sets them keeps them so.
 */
package com.lk.superclub.model;

/**
 * 房间详细信息
 */
public class RoomInfoBean {

    private int code;
    private String msg;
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
        private String name;
        private String notice;
        /**
         * Held as plain text on the object and returned as is by the getter; it is null until set.
         */
        private String password;
        /**
         * An int rather than a boolean, so code reading it must compare it with the specific
         * values it expects. It is 0 until set, which is also what an absent value gives.
         */
        private int prohibitPassword;
        /**
         * typeId and typeName are separate fields, so setTypeId does not update the name. Set both
         * together, for example from a RoomTypeBean.RoomType, which carries both.
         */
        private String typeId;
        private String typeName;
        /**
         * Same pairing as the type fields: patternId and patternName are set independently of each
         * other, so changing one leaves the other stale.
         */
        private String patternId;
        private String patternName;
        private String scheduleId;
        /**
         * videoId, videoName and videoUrl describe one video and have the same names as fields of
         * RoomResourceBean.DataBean.ListBean. Copying a chosen video means setting all three.
         */
        private String videoId;
        private String videoName;
        private String videoUrl;
        /**
         * backgroundId, backgroundName and backgroundUrl form another trio that must be set
         * together, or the name and address can point at different backgrounds.
         */
        private String backgroundId;
        private String backgroundName;
        private String backgroundUrl;
        /**
         * Stored as a String rather than a number or boolean, so callers must parse it before any
         * numeric or flag use.
         */
        private String redEnvelope;
        /**
         * Also a String, so the same parsing rule applies before it is used as a number or a
         * switch.
         */
        private String screen;
        /**
         * liveUrl, pushUrl and m3u8Url are separate addresses for the same room. None is derived
         * from another here, so each must come from the response or be set by hand.
         */
        private String liveUrl;
        private String pushUrl;
        private String m3u8Url;
        /**
         * Kept apart from the stream addresses; like every field in this record, it is null until
         * set.
         */
        private String roomH5Url;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getProhibitPassword() {
            return prohibitPassword;
        }

        public void setProhibitPassword(int prohibitPassword) {
            this.prohibitPassword = prohibitPassword;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getPatternId() {
            return patternId;
        }

        public void setPatternId(String patternId) {
            this.patternId = patternId;
        }

        public String getPatternName() {
            return patternName;
        }

        public void setPatternName(String patternName) {
            this.patternName = patternName;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getBackgroundId() {
            return backgroundId;
        }

        public void setBackgroundId(String backgroundId) {
            this.backgroundId = backgroundId;
        }

        public String getBackgroundName() {
            return backgroundName;
        }

        public void setBackgroundName(String backgroundName) {
            this.backgroundName = backgroundName;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public String getRedEnvelope() {
            return redEnvelope;
        }

        public void setRedEnvelope(String redEnvelope) {
            this.redEnvelope = redEnvelope;
        }

        public String getScreen() {
            return screen;
        }

        public void setScreen(String screen) {
            this.screen = screen;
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

        public String getM3u8Url() {
            return m3u8Url;
        }

        public void setM3u8Url(String m3u8Url) {
            this.m3u8Url = m3u8Url;
        }

        public String getRoomH5Url() {
            return roomH5Url;
        }

        public void setRoomH5Url(String roomH5Url) {
            this.roomH5Url = roomH5Url;
        }

    }
}
