/*
 * Serializable wrapper around a list of AnchorMatchesBean entries. Each entry groups three parts
 * of one listing: match info (cover, title, type detail, label), room info (id, input type, pull
 * stream URL, page views) and anchor info (name, avatar, isKing flag). All nested classes
 * implement Serializable so the whole tree can be serialized, and every reference field is null
 * until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class AnchorMatches implements Serializable {

    /**
     * Null until set, rather than an empty list.
     */
    private List<AnchorMatchesBean> anchorMatches;

    public List<AnchorMatchesBean> getAnchorMatches() {
        return anchorMatches;
    }

    public void setAnchorMatches(List<AnchorMatchesBean> anchorMatches) {
        this.anchorMatches = anchorMatches;
    }

    /**
     * Each of the three parts can be null on its own, so reading getRoomInfo().getId() needs a
     * check on the part first.
     */
    public static class AnchorMatchesBean implements Serializable {

        private MatchInfoBean matchInfo;
        private RoomInfoBean roomInfo;
        private AnchorInfoBean anchorInfo;

        public MatchInfoBean getMatchInfo() {
            return matchInfo;
        }

        public void setMatchInfo(MatchInfoBean matchInfo) {
            this.matchInfo = matchInfo;
        }

        public RoomInfoBean getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(RoomInfoBean roomInfo) {
            this.roomInfo = roomInfo;
        }

        public AnchorInfoBean getAnchorInfo() {
            return anchorInfo;
        }

        public void setAnchorInfo(AnchorInfoBean anchorInfo) {
            this.anchorInfo = anchorInfo;
        }

        public static class RoomInfoBean implements Serializable {

            /**
             * The room id is a String, so code that needs a number must parse it and handle
             * non-numeric values.
             */
            private String id;
            private String liveInputType;
            /**
             * The stream address is kept exactly as received; nothing here validates it.
             */
            private String masterPullStreamUrl;
            /**
             * Page views are stored as a String, so arithmetic or sorting needs parsing first; as
             * text, "1200" sorts before "900".
             */
            private String pageView;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLiveInputType() {
                return liveInputType;
            }

            public void setLiveInputType(String liveInputType) {
                this.liveInputType = liveInputType;
            }

            public String getMasterPullStreamUrl() {
                return masterPullStreamUrl;
            }

            public void setMasterPullStreamUrl(String masterPullStreamUrl) {
                this.masterPullStreamUrl = masterPullStreamUrl;
            }

            public String getPageView() {
                return pageView;
            }

            public void setPageView(String pageView) {
                this.pageView = pageView;
            }
        }

        public static class MatchInfoBean implements Serializable {

            private String coverUrl;
            private String title;
            /**
             * liveTypeDetail, like liveInputType, is a free String; no allowed values are defined
             * in these classes.
             */
            private String liveTypeDetail;
            private String labelUrl;

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLiveTypeDetail() {
                return liveTypeDetail;
            }

            public void setLiveTypeDetail(String liveTypeDetail) {
                this.liveTypeDetail = liveTypeDetail;
            }

            public String getLabelUrl() {
                return labelUrl;
            }

            public void setLabelUrl(String labelUrl) {
                this.labelUrl = labelUrl;
            }
        }

        public static class AnchorInfoBean implements Serializable {

            private String username;
            private String avatar;
            /**
             * isKing is an int rather than a boolean, so its values are not limited to two here.
             */
            private int isKing;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getIsKing() {
                return isKing;
            }

            public void setIsKing(int isKing) {
                this.isKing = isKing;
            }
        }
    }
}
