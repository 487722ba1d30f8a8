/*
 * Describes one event item: display text, an event type, reward and count strings, a link and
 * app-awaken settings. It also holds two optional nested parts. SubEventInfoBean carries topic,
 * uid, plan, circle and commodity ids, and AnchorRoomInfoBean carries a live room's push, pull and
 * input details. All three classes are Serializable, so a populated item, nested parts included,
 * can travel as one serialized object. Fields are set one by one through setters, and nothing
 * checks that the nested parts match the type.
 */
package com.briviria.live.modle;

import java.io.Serializable;

/**
 * Without a serialVersionUID the JVM computes one from the class's fields and methods. Any change
 * to this class or to a nested one therefore stops copies serialized before the change from being
 * read.
 */
public class EventInfoBean implements Serializable{
    /**
     * Fields are declared in scattered spots between the accessors. The order has no effect on
     * behaviour, since Java serialization matches fields by name, not by position.
     */
    private int commentCount;
    private int type;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored reference as is, or null if it was never set, so read its ids only after
     * a null check.
     */
    public SubEventInfoBean getSubEventInfo() {
        return subEventInfo;
    }

    public void setSubEventInfo(SubEventInfoBean subEventInfo) {
        this.subEventInfo = subEventInfo;
    }

    private String buttonName;
    private String subTitle;
    private SubEventInfoBean subEventInfo;

    public String getPointUrl() {
        return pointUrl;
    }

    public void setPointUrl(String pointUrl) {
        this.pointUrl = pointUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    /**
     * Static nested, so it needs no outer instance and can be serialized on its own. Its ids mix
     * the ints topicId and attention with the Strings circleId, commodityId, planId and uid.
     */
    public static class SubEventInfoBean implements Serializable {
        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        private int topicId;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        private String uid;

        private String planId;
        private int attention;
        private String circleId;
        private String commodityId;
        private int subType;
        private String position;


        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }
    }

    /**
     * Returns null unless a room was set. The room's roomId is an int while its other fields are
     * Strings.
     */
    public AnchorRoomInfoBean getAnchorRoomInfo() {
        return anchorRoomInfo;
    }

    public void setAnchorRoomInfo(AnchorRoomInfoBean anchorRoomInfo) {
        this.anchorRoomInfo = anchorRoomInfo;
    }

    public String getRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(String rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getTimeDistance() {
        return timeDistance;
    }

    public void setTimeDistance(String timeDistance) {
        this.timeDistance = timeDistance;
    }

    public String getHitNum() {
        return hitNum;
    }

    public void setHitNum(String hitNum) {
        this.hitNum = hitNum;
    }

    /**
     * appAwakenUrl and appAwakenType are stored independently; nothing here requires both, or
     * either, to be set.
     */
    public String getAppAwakenUrl() {
        return appAwakenUrl;
    }

    public void setAppAwakenUrl(String appAwakenUrl) {
        this.appAwakenUrl = appAwakenUrl;
    }

    public String getAppAwakenType() {
        return appAwakenType;
    }

    public void setAppAwakenType(String appAwakenType) {
        this.appAwakenType = appAwakenType;
    }

    private String rewardDiamond;
    private String eventType;
    private String timeDistance;
    private String hitNum;
    private String pointUrl;
    private AnchorRoomInfoBean anchorRoomInfo;
    private String appAwakenType;
    private String appAwakenUrl;//跳转到点类型

    /**
     * Static nested Serializable holder for a live room. liveInputType is a String here, unlike
     * the int field of the same name in FansClubHeaderInfo, so values copied across need
     * converting.
     */
    public static class AnchorRoomInfoBean implements Serializable {

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public void setPullm3u8(String pullm3u8) {
            this.pullm3u8 = pullm3u8;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }

        private String push;

        private String title;
        private int roomId;
        private String pullm3u8;
        private String liveInputType;
    }
}
