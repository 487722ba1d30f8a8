/*
 * Response model with a nested data object that holds the diamond balance and a list of gift
 * entries. Every field has only a getter.
 */
package com.briviria.live.ui.chatroom;

import java.util.List;

/**
 * 直播间礼物列表（play/chat/get_gift_list）的返回：用户宝石余额与礼物列表。
 */
public class GiftChat {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, and 0 when the data never set it.
         */
        private int diamondTotal;
        private List<GiftListBean> giftList;

        public int getDiamondTotal() {
            return diamondTotal;
        }

        public List<GiftListBean> getGiftList() {
            return giftList;
        }
    }

    /**
     * Its giftId is an int, while Gift.giftID is a string, so copying one into the other needs a
     * conversion.
     */
    public static class GiftListBean {
        private int giftId;
        private String giftName;
        private String giftImgUrl;
        private int giftValue;
        private String type;

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftImgUrl() {
            return giftImgUrl;
        }

        public int getGiftValue() {
            return giftValue;
        }

        public String getType() {
            return type;
        }
    }
}
