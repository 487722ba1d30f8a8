/*
 * Response holder for the hot anchor list. The top level carries code, msg and a Data object; Data
 * holds the anchor list, and each AnchorInfoList entry describes one anchor. Only data has a
 * getter at the top level, so callers reach the entries through getData().getAnchorInfoList().
 * Either step may be null if the response lacked it.
 */
package com.briviria.live.ui.activity.live.bean;

import java.util.List;

/**
 * 热门主播列表（getHotAnchorListInfo）。
 */
public class HotAnchorListInfo {

    private String code;
    private String msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AnchorInfoList> anchorInfoList;

        public List<AnchorInfoList> getAnchorInfoList() {
            return anchorInfoList;
        }

        public static class AnchorInfoList {
            /**
             * Every field here, the uid included, is a String, unlike JDSS, where the anchor uid
             * is a long.
             */
            private String uid;
            private String title;
            private String avatar;
            private String pullUrl;
            private String liveInputType;

            public String getUid() {
                return uid;
            }

            public String getTitle() {
                return title;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getPullUrl() {
                return pullUrl;
            }

            public String getLiveInputType() {
                return liveInputType;
            }
        }
    }
}
