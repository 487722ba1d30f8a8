/*
 * Response holder for the focus event list. Data wraps a list of EventInfoList entries, each
 * pairing an EventInfo with the event details and an EventAnchorInfo describing the anchor stream
 * for that event. All classes expose getters only, and nested objects and lists may be null when
 * missing from the response.
 */
package com.briviria.live.ui.activity.live.bean;

import java.util.List;

/**
 * 焦点赛事（homepage/live/get_hot_focus_event_list），在“主播”页顶部滚动显示。
 */
public class JDSS {

    private String code;
    private String msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<EventInfoList> eventInfoList;

        public List<EventInfoList> getEventInfoList() {
            return eventInfoList;
        }

        public static class EventInfoList {
            /**
             * The two halves are separate fields and may each be null independently of the other.
             */
            private EventInfo eventInfo;
            private EventAnchorInfo eventAnchorInfo;

            public EventInfo getEventInfo() {
                return eventInfo;
            }

            public EventAnchorInfo getEventAnchorInfo() {
                return eventAnchorInfo;
            }

            public static class EventInfo {
                private String eventName;
                /**
                 * The start time is kept as a String, so any parsing or formatting of it happens
                 * in the caller.
                 */
                private String startTime;
                private String homeTeam;
                private String awayTeam;

                public String getEventName() {
                    return eventName;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getHomeTeam() {
                    return homeTeam;
                }

                public String getAwayTeam() {
                    return awayTeam;
                }
            }

            public static class EventAnchorInfo {
                /**
                 * 1 表示外链，打开 webPagePath
                 */
                private int internetFlag;
                private String webPagePath;
                private String liveInputType;
                private String title;
                private String pullm3u8;
                /**
                 * Primitive fields here default to 0 when unset, so an absent internetFlag reads
                 * as 0 rather than 1, and an absent uid reads as 0.
                 */
                private long uid;
                private String avatar;

                public int getInternetFlag() {
                    return internetFlag;
                }

                public String getWebPagePath() {
                    return webPagePath;
                }

                public String getLiveInputType() {
                    return liveInputType;
                }

                public String getTitle() {
                    return title;
                }

                public String getPullm3u8() {
                    return pullm3u8;
                }

                public long getUid() {
                    return uid;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
