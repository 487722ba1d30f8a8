/*
 * Holds the outgoing gift payload. It uses the same outer envelope as SendMsg, but its Msg entries
 * carry a nested GiftCT object as ct instead of a text string, plus a gift token. Every class here
 * is write-only: values go in through setters, and there are no getters, so the built object can
 * only be read reflectively.
 */
package com.briviria.live.ui.chatroom;

import java.util.List;

/**
 * 送礼消息体：与 SendMsg 相同的外层，ct 为礼物内容 GiftCT，_method_ 为 "SendGift"。
 */
public class SendMsgGift {

    /**
     * Unlike SendMsg, this envelope has no getters.
     */
    private String currentChannel;
    private String retcode;
    private String retmsg;
    private List<Msg> msg;

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public void setMsg(List<Msg> msg) {
        this.msg = msg;
    }

    public static class Msg {
        private String _method_;
        private int action;
        /**
         * ct is a GiftCT object, so in the JSON it becomes a nested object instead of the plain
         * string that SendMsg.Msg uses.
         */
        private GiftCT ct;
        /**
         * gifttoken exists only in the gift form. This Msg also lacks the mention, intimacy and
         * game fields of SendMsg.Msg.
         */
        private String gifttoken;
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
        private String voteTeamIcon;

        public void set_method_(String _method_) {
            this._method_ = _method_;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setCt(GiftCT ct) {
            this.ct = ct;
        }

        public void setGifttoken(String gifttoken) {
            this.gifttoken = gifttoken;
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

        public void setVoteTeamIcon(String voteTeamIcon) {
            this.voteTeamIcon = voteTeamIcon;
        }
    }

    /**
     * 礼物内容：数量、图标、id、名称、送礼人等级、id 与昵称。
     */
    public static class GiftCT {
        /**
         * giftcount, giftid and level are primitive ints, so they default to 0 when their setters
         * are not called and are never null.
         */
        private int giftcount;
        private String gifticon;
        private int giftid;
        private String giftname;
        private int level;
        /**
         * uid and user_nicename are set separately from the uid and uname of the enclosing Msg;
         * nothing copies one into the other.
         */
        private String uid;
        private String user_nicename;

        public void setGiftcount(int giftcount) {
            this.giftcount = giftcount;
        }

        public void setGifticon(String gifticon) {
            this.gifticon = gifticon;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }
    }
}
