/*
 * Holds the response for the received-gift list. A result code and message wrap a DataBean, which
 * carries the next-page mark and one page of gift records. All members are private with getters
 * only, so values are read-only once the response fills them.
 */
package com.briviria.live.ui.myaccount.bean;

import java.util.List;

/**
 * 收到的礼物记录（diamond/receiveGifts/query_receive_gifts_list），按 receiveGiftId 游标分页。
 */
public class GiftInfoList {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 是否还有下一页，0 没有 */
        private int hashNextMark;
        /**
         * Nothing here guards against null; the list is whatever the response held for this page.
         */
        private List<MyreceiveGiftsInfoList> receiveGiftsInfoList;

        public int getHashNextMark() {
            return hashNextMark;
        }

        public List<MyreceiveGiftsInfoList> getReceiveGiftsInfoList() {
            return receiveGiftsInfoList;
        }
    }

    public static class MyreceiveGiftsInfoList {
        private int receiveGiftId;
        private String giftName;
        private String giftImage;
        private int giftNum;
        private String sendUserName;
        /**
         * The time is kept as text exactly as the response gave it.
         */
        private String receiveTime;
        /**
         * The diamond value is a string, not a number, so any arithmetic needs parsing first.
         */
        private String diamond;

        public int getReceiveGiftId() {
            return receiveGiftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getDiamond() {
            return diamond;
        }
    }
}
