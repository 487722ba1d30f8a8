/*
 * Response model for the guard gift list. It holds the gift entries and a text explanation, and
 * every field has only a getter.
 */
package com.briviria.live.ui.chatroom;

import java.util.List;

/**
 * 守护礼物列表（guard_gift）的返回：守护礼物与守护规则说明。
 */
public class GiftChat1 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GuardGift> list;
        private String explain;

        public List<GuardGift> getList() {
            return list;
        }

        public String getExplain() {
            return explain;
        }
    }

    /**
     * Each guard gift has a numeric id and cost, plus its name, icon and guard level as strings.
     */
    public static class GuardGift {
        private int id;
        private String giftname;
        private String gifticon;
        /**
         * An int, so a missing value reads as 0.
         */
        private int needcoin;
        private String guard_lv;

        public int getId() {
            return id;
        }

        public String getGiftname() {
            return giftname;
        }

        public String getGifticon() {
            return gifticon;
        }

        public int getNeedcoin() {
            return needcoin;
        }

        public String getGuard_lv() {
            return guard_lv;
        }
    }
}
