/*
 * Holds a Serializable notice made of a message, a display position, an app link, a show flag and
 * a type, all strings except the int position. An optional ExtendMode adds live room details: user
 * and streamer ids and nicknames, a live flag, a pull value, a title, a gift name, remaining
 * minutes, a needcoin value and an input type. Every field is set and read only through plain
 * accessors. Both classes override toString, and each prints only some of its fields.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyNoticeMode implements Serializable {
    /**
     * serialVersionUID is fixed so serialized notices stay readable across recompilation while
     * fields change compatibly.
     */
    private static final long serialVersionUID = -8135248219971643268L;
    private String message;
    /**
     * A non-null extend is serialized with the notice, which works because ExtendMode is
     * Serializable, and a null extend is written as null.
     */
    private ExtendMode extend;
    private int position;
    private String app_link;
    /**
     * is_show is a String rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    private String is_show;
    private String type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ExtendMode getExtend() {
        return extend;
    }

    public void setExtend(ExtendMode extend) {
        this.extend = extend;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Being a static nested class, it can be created and serialized without a ReplyNoticeMode
     * instance.
     */
    public static class ExtendMode implements Serializable {
        private String uid;
        private String user_nicename;
        private String liveuid;
        private String liveuser_nicename;
        private String islive;
        private String pull;
        private String title;
        private String giftname;

        public String getMinutes_remaining() {
            return minutes_remaining;
        }

        public void setMinutes_remaining(String minutes_remaining) {
            this.minutes_remaining = minutes_remaining;
        }

        public String getNeedcoin() {
            return needcoin;
        }

        public void setNeedcoin(String needcoin) {
            this.needcoin = needcoin;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        /**
         * These fields are declared after the getters that use them, and in Java declaration order
         * has no effect on that access.
         */
        private String minutes_remaining;
        private String needcoin;

        private String live_input_type;

        public String getLive_input_type() {
            return live_input_type;
        }

        public void setLive_input_type(String live_input_type) {
            this.live_input_type = live_input_type;
        }

        public String getLiveuser_nicename() {
            return liveuser_nicename;
        }

        public void setLiveuser_nicename(String liveuser_nicename) {
            this.liveuser_nicename = liveuser_nicename;
        }

        public String getLiveuid() {
            return liveuid;
        }

        public void setLiveuid(String liveuid) {
            this.liveuid = liveuid;
        }

        public String getIslive() {
            return islive;
        }

        public void setIslive(String islive) {
            this.islive = islive;
        }

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        /**
         * Prints the user ids, nicknames, live flag, pull value and title, but leaves out
         * giftname, minutes_remaining, needcoin and live_input_type.
         */
        @Override
        public String toString() {
            return "ExtendMode{" +
                    "uid='" + uid + '\'' +
                    ", user_nicename='" + user_nicename + '\'' +
                    ", liveuid='" + liveuid + '\'' +
                    ", liveuser_nicename='" + liveuser_nicename + '\'' +
                    ", islive='" + islive + '\'' +
                    ", pull='" + pull + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Labels its output ReplyAnnouncementMode and prints position, app_link, is_show, type and the
     * nested extend text, but not message.
     */
    @Override
    public String toString() {
        return "ReplyAnnouncementMode{" +
                "position=" + position +
                ", app_link='" + app_link + '\'' +
                ", is_show='" + is_show + '\'' +
                ", type='" + type + '\'' +
                ", extend=" + extend +
                '}';
    }


}
