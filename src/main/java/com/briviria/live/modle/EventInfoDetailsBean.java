/*
 * Serializable model for one event's details: a header in EventDetailBean, a list of per-category
 * rows in ScoreDetailBean, channel entries in ChannelInfoBean and stream entries in
 * AnchorListBean, plus team avatars and IDs at the top level. All values pass through getters and
 * setters with no checks, parsing or copying. Every nested type implements Serializable, so the
 * whole tree can be written with Java serialization as long as the lists' runtime classes allow
 * it.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class EventInfoDetailsBean implements Serializable {

    private EventDetailBean eventDetail;
    /**
     * The three list getters return the stored lists themselves, so edits made through them reach
     * this object; each list is null until set.
     */
    private List<ScoreDetailBean> scoreDetail;
    private List<ChannelInfoBean> channelInfo;
    /**
     * Team avatars sit here at the top level, apart from the team names inside EventDetailBean, so
     * both places must be read to show a team fully.
     */
    private String homeTeamAvatar;
    private String visitingTeamAvatar;
    /**
     * Defaults to false on a new instance until setShowItem(true) is called.
     */
    private boolean showItem;
    private List<AnchorListBean> anchorList;
    /**
     * leisuId, type and uid are free-form Strings, and nothing here checks them or links them to
     * each other.
     */
    private String leisuId;
    private String type;
    private String uid;

    public EventDetailBean getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(EventDetailBean eventDetail) {
        this.eventDetail = eventDetail;
    }

    public List<ScoreDetailBean> getScoreDetail() {
        return scoreDetail;
    }

    public void setScoreDetail(List<ScoreDetailBean> scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    public List<ChannelInfoBean> getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(List<ChannelInfoBean> channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getHomeTeamAvatar() {
        return homeTeamAvatar;
    }

    public void setHomeTeamAvatar(String homeTeamAvatar) {
        this.homeTeamAvatar = homeTeamAvatar;
    }

    public String getVisitingTeamAvatar() {
        return visitingTeamAvatar;
    }

    public void setVisitingTeamAvatar(String visitingTeamAvatar) {
        this.visitingTeamAvatar = visitingTeamAvatar;
    }

    public boolean isShowItem() {
        return showItem;
    }

    public void setShowItem(boolean showItem) {
        this.showItem = showItem;
    }

    public List<AnchorListBean> getAnchorList() {
        return anchorList;
    }

    public void setAnchorList(List<AnchorListBean> anchorList) {
        this.anchorList = anchorList;
    }

    public String getLeisuId() {
        return leisuId;
    }

    public void setLeisuId(String leisuId) {
        this.leisuId = leisuId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * One stream entry; pullUrl and roomId are separate Strings with nothing here tying them
     * together.
     */
    public static class AnchorListBean implements Serializable {

        private String name;
        private String pullUrl;
        private String roomId;
        private String title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * status and play are two independent booleans, both false until set, so any pair of values
     * can occur.
     */
    public static class ChannelInfoBean implements Serializable {

        private boolean status;
        private String channelIName;
        private boolean play;
        /**
         * Kept exactly as given, with no URL parsing.
         */
        private String pushUrl;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getChannelIName() {
            return channelIName;
        }

        public void setChannelIName(String channelIName) {
            this.channelIName = channelIName;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }
    }

    /**
     * Every field, including isHot, eventTime and score, is a String, so none is parsed. isHot is
     * compared as text rather than tested as a boolean, eventTime is not turned into a date, and
     * score is not split into two numbers.
     */
    public static class EventDetailBean implements Serializable {

        private String isHot;
        private String eventName;
        private String eventTime;
        private String eventStatus;
        private String score;
        private String homeTeam;
        private String visitingTeam;

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public String getEventStatus() {
            return eventStatus;
        }

        public void setEventStatus(String eventStatus) {
            this.eventStatus = eventStatus;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public String getVisitingTeam() {
            return visitingTeam;
        }

        public void setVisitingTeam(String visitingTeam) {
            this.visitingTeam = visitingTeam;
        }
    }

    /**
     * One row: typeName labels it, and the two team values are Strings that can hold any text with
     * no conversion here.
     */
    public static class ScoreDetailBean implements Serializable {

        private String typeName;
        private String homeTeamData;
        private String visitingTeamData;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getHomeTeamData() {
            return homeTeamData;
        }

        public void setHomeTeamData(String homeTeamData) {
            this.homeTeamData = homeTeamData;
        }

        public String getVisitingTeamData() {
            return visitingTeamData;
        }

        public void setVisitingTeamData(String visitingTeamData) {
            this.visitingTeamData = visitingTeamData;
        }
    }
}
