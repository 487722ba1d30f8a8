/*
 * Read-only model of a response holding one userinfo object. Every value, including level and the
 * id fields, is a String, so any numeric use needs parsing by the caller.
 */
package com.briviria.live.ui.chatroom;

/**
 * setNodeInfo 接口的返回：进入聊天室的用户信息（昵称、流名、token、等级等）。
 */
public class SentNodeInfo {

    /**
     * userinfo has no setter and stays null unless it is filled reflectively, so callers should
     * check it before reading fields.
     */
    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean {
        private String id;
        private String user_nicename;
        private String stream;
        private String token;
        private String liveuid;
        private String level;
        private String frontManager;
        private String voteTeamIcon;

        public String getId() {
            return id;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getStream() {
            return stream;
        }

        public String getToken() {
            return token;
        }

        public String getLiveuid() {
            return liveuid;
        }

        public String getLevel() {
            return level;
        }

        public String getFrontManager() {
            return frontManager;
        }

        public String getVoteTeamIcon() {
            return voteTeamIcon;
        }
    }
}
