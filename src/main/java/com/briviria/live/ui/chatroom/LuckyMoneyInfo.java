/*
 * Nested model for a red envelope notice: sent time, then extra, then data. The data holds three
 * optional payloads. Every field has only a getter.
 */
package com.briviria.live.ui.chatroom;

/**
 * 聊天室系统通知（SystemNot）中的红包消息：抢到红包、抢到箭头红包或发出红包三种之一。
 */
public class LuckyMoneyInfo {

    /**
     * A long, and 0 when absent.
     */
    private long sentTime;
    private Extra extra;

    public long getSentTime() {
        return sentTime;
    }

    public Extra getExtra() {
        return extra;
    }

    public static class Extra {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    /**
     * Each getter may return null, and nothing in this class ensures that exactly one of the three
     * is set.
     */
    public static class Data {
        private GrabRedEnvelopesInfo grabRedEnvelopesInfo;
        private GrabArrowRedEnvelopes grabArrowRedEnvelopes;
        private SendRedEnvelopesInfo sendRedEnvelopesInfo;

        public GrabRedEnvelopesInfo getGrabRedEnvelopesInfo() {
            return grabRedEnvelopesInfo;
        }

        public GrabArrowRedEnvelopes getGrabArrowRedEnvelopes() {
            return grabArrowRedEnvelopes;
        }

        public SendRedEnvelopesInfo getSendRedEnvelopesInfo() {
            return sendRedEnvelopesInfo;
        }
    }

    public static class GrabRedEnvelopesInfo {
        /**
         * The uid here is a long, while ChatInfo holds its uid as a string.
         */
        private long uid;
        private String username;
        private String prizeName;
        private String level;

        public long getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public String getLevel() {
            return level;
        }
    }

    public static class GrabArrowRedEnvelopes {
        private long uid;
        private String userName;
        /**
         * The diamond amount is held as a string, not a number.
         */
        private String diamonds;
        private String level;

        public long getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public String getLevel() {
            return level;
        }
    }

    public static class SendRedEnvelopesInfo {
        private String type;
        private long exprieTime;
        /**
         * This is the value LuckyMoneyActivity expects in its "redEnvelopeId" extra.
         */
        private String redEnvelopeId;

        public String getType() {
            return type;
        }

        public long getExprieTime() {
            return exprieTime;
        }

        public String getRedEnvelopeId() {
            return redEnvelopeId;
        }
    }
}
