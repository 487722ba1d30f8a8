/*
 * Plain holder for the activity query response: a top-level code and msg, plus a DataBean with id,
 * status, pages, icon and second-based timestamps. No field has a setter or is assigned in this
 * class, so values come from whatever deserializes the response.
 */
package com.lk.games.sdk.model;

/**
 * 活动信息。时间戳单位为秒；status 0 初始，1~3 未开始（显示图标），4 进行中，5 已结束。
 */
public class ActivitysModel {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int status;
        private String activityitemid;
        private String frontendHomePage;
        private String showIcon;
        /**
         * Differences between these second values give countdowns: a start of 1,000 with now at
         * 880 leaves 120 seconds. Multiply by 1000 before comparing with millisecond clocks.
         */
        private long nowTimestamp;
        private long activityTimestamp;
        private long activityStartTimestamp;
        private long activityEndTimestamp;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getActivityitemid() {
            return activityitemid;
        }

        public String getFrontendHomePage() {
            return frontendHomePage;
        }

        public String getShowIcon() {
            return showIcon;
        }

        public long getNowTimestamp() {
            return nowTimestamp;
        }

        public long getActivityTimestamp() {
            return activityTimestamp;
        }

        public long getActivityStartTimestamp() {
            return activityStartTimestamp;
        }

        public long getActivityEndTimestamp() {
            return activityEndTimestamp;
        }
    }
}
