/*
 * Holds the outgoing chat payload: an outer envelope with channel, return code and return message,
 * plus a list of Msg entries. Each Msg carries the content, sender and target ids and names, level
 * badges, an optional mentioned user and game fields. Callers fill a Msg through its setters and
 * attach the list with setMsg. Msg has no getters, so once built its values can only be read
 * reflectively from the fields.
 */
package com.briviria.live.ui.chatroom;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天室发送的消息体：SocketChatRoom 用 Gson 序列化后在 "broadcast" 上发出，
 * 字段名即服务端读取的键名。
 */
public class SendMsg {

    /**
     * The outer fields have both getters and setters, so the envelope can be read back after it is
     * built, unlike Msg.
     */
    private String currentChannel;
    private String retcode;
    private String retmsg;
    /**
     * msg stays null until setMsg is called; nothing here creates an empty list.
     */
    private List<Msg> msg;

    public String getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public List<Msg> getMsg() {
        return msg;
    }

    public void setMsg(List<Msg> msg) {
        this.msg = msg;
    }

    /**
     * 被@的用户，随消息一起发出，也随 Message 一起序列化保存。
     */
    public static class AtUser implements Serializable {
        /**
         * These fields are public and have no accessors, so callers assign them directly.
         */
        public String uname;
        public String id;
        public String level;
    }

    public static class Msg {
        /**
         * Field names such as _method_ and intimacy_level must stay as written: there are no
         * naming annotations, so Gson uses the Java field name as the JSON key, and renaming a
         * field changes the key that is sent.
         */
        private String _method_;
        /**
         * action is a primitive int, so it holds 0 when never set. The String fields instead stay
         * null.
         */
        private int action;
        private String ct;
        private String msgtype;
        private String tougood;
        private String touid;
        private String touname;
        private String ugood;
        private String uid;
        private String uname;
        private String level;
        private String vipLevel;
        private String rankingLevel;
        private String intimacy_level;      //亲密度等级
        private String voteTeamIcon;
        private String nationalFootballIcon;
        /**
         * atUser is nested as an object inside each Msg rather than flattened into its fields.
         */
        private AtUser atUser;
        /**
         * gameOpen is a boxed Boolean, so it can be left null. With Gson's default settings, null
         * fields are omitted from the JSON, so the game fields appear only when they are set.
         */
        private Boolean gameOpen;
        private String gameUrl;
        private String appId;

        public void set_method_(String _method_) {
            this._method_ = _method_;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public void setTougood(String tougood) {
            this.tougood = tougood;
        }

        public void setTouid(String touid) {
            this.touid = touid;
        }

        public void setTouname(String touname) {
            this.touname = touname;
        }

        public void setUgood(String ugood) {
            this.ugood = ugood;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public void setRankingLevel(String rankingLevel) {
            this.rankingLevel = rankingLevel;
        }

        public void setIntimacy_level(String intimacy_level) {
            this.intimacy_level = intimacy_level;
        }

        public void setVoteTeamIcon(String voteTeamIcon) {
            this.voteTeamIcon = voteTeamIcon;
        }

        public void setNationalFootballIcon(String nationalFootballIcon) {
            this.nationalFootballIcon = nationalFootballIcon;
        }

        public void setAtUser(AtUser atUser) {
            this.atUser = atUser;
        }

        public void setGameOpen(Boolean gameOpen) {
            this.gameOpen = gameOpen;
        }

        public void setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
