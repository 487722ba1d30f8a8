/*
 * Read-only response model. It nests the current video's details and the room notice under a
 * top-level title and heat value, and every field has a getter only.
 */
package com.briviria.live.ui.livechatroom;

/**
 * 视频房间信息：标题、热度、当前视频与房间公告。
 */
public class VideoRoomInfo {

    private String title;
    /**
     * Heat is held as a String, so numeric use requires parsing.
     */
    private String hotValue;
    private VideoOV videoInfo;
    private RoomInfo roomInfo;

    public String getTitle() {
        return title;
    }

    public String getHotValue() {
        return hotValue;
    }

    public VideoOV getVideoInfo() {
        return videoInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Details of the current video: its id, playable URL, match group, type and title, a
     * description and two team names.
     */
    public static class VideoOV {
        private String videoId;
        private String videoUrl;
        private String matchGroup;
        private String matchType;
        private String matchTitle;
        private String descInfo;
        /**
         * team1 and team2 are plain names; no home or away order is expressed here.
         */
        private String team1;
        private String team2;

        public String getVideoId() {
            return videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getMatchGroup() {
            return matchGroup;
        }

        public String getMatchType() {
            return matchType;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public String getDescInfo() {
            return descInfo;
        }

        public String getTeam1() {
            return team1;
        }

        public String getTeam2() {
            return team2;
        }
    }

    /**
     * Holds only the notice text. getRoomInfo can return null, so check it before reading the
     * notice.
     */
    public static class RoomInfo {
        private String worldCupRoomNotice;

        public String getWorldCupRoomNotice() {
            return worldCupRoomNotice;
        }
    }
}
