/*
 * Response model for sending a gift. It has a status code, a message and a list of info entries,
 * and every field has only a getter.
 */
package com.briviria.live.ui.chatroom;

import java.util.List;

/**
 * 送礼接口（Live.sendGift）的返回：code 非 0 时 msg 为原因；成功时 info 第一条带礼物 token、
 * 亲密度与排名等级。
 */
public class RetSendGift {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int that defaults to 0 when absent.
         */
        private int code;
        private String msg;
        /**
         * Can be null or empty. The class offers no accessor for the first entry, so callers must
         * check before indexing.
         */
        private List<InfoBean> info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<InfoBean> getInfo() {
            return info;
        }
    }

    public static class InfoBean {
        private String gifttoken;
        private int intimacy_level;
        private int intimacy_value;
        private String intimacy_level_name;
        /**
         * Unlike intimacy_level_name, the ranking level is numeric only.
         */
        private int rankingLevel;

        public String getGifttoken() {
            return gifttoken;
        }

        public int getIntimacy_level() {
            return intimacy_level;
        }

        public int getIntimacy_value() {
            return intimacy_value;
        }

        public String getIntimacy_level_name() {
            return intimacy_level_name;
        }

        public int getRankingLevel() {
            return rankingLevel;
        }
    }
}
