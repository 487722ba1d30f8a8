/*
 * Activity list response with a code, a message, a total count and one page of ActivityBean items.
 */
package com.briviria.live.ui.myaccount.bean;

import java.util.List;

/**
 * 会员活动列表（皇冠会员 / 福利页优惠活动）。
 */
public class VipBean {

    private String code;
    private String msg;
    /** 活动总数，分页加载时用于判断是否已全部加载 */
    private int count;
    /**
     * Holds only the current page. For example, a count of 25 means loading is finished once 25
     * items have been collected across pages.
     */
    private List<ActivityBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<ActivityBean> getData() {
        return data;
    }

    public static class ActivityBean {
        /**
         * The activity id is a string, not a number.
         */
        private String activityId;
        private String activityName;
        private String imgUrl;
        /** 活动类型 1长期 2限时 */
        private int activityType;
        /** 时间状态 */
        private int timeStatus;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getActivityType() {
            return activityType;
        }

        public int getTimeStatus() {
            return timeStatus;
        }
    }
}
