/*
 * Holds one page of RecordsBean items with an int next value; the nested static RecordsBean
 * describes a single item through image strings, an app URL string and int price, expiry and
 * room-type fields. Both classes only store and return values, and neither implements
 * Serializable, unlike ResourceInfo and RewardListBean.Reward.
 */
package com.beltavo.voicebase.model;

import java.util.ArrayList;

public class ShopListInfo {

    /**
     * getRecords returns this same list, so callers that add or remove items change the page held
     * by the bean.
     */
    private ArrayList<RecordsBean> records;
    private int next;

    public ArrayList<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<RecordsBean> records) {
        this.records = records;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }


    /**
     * Static nested, so an item needs no enclosing ShopListInfo instance to be created.
     */
    public static class RecordsBean {

        private int id;
        private String name;
        /**
         * icon, staticPic and bubbleCover are separate strings; nothing here chooses one over
         * another.
         */
        private String icon;
        private String staticPic;
        private String bubbleCover;
        private String appUrl;
        private int expiryDate;
        /**
         * needMoney is an int, so prices are whole numbers no larger than Integer.MAX_VALUE.
         */
        private int needMoney;
        private int roomType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getStaticPic() {
            return staticPic;
        }

        public void setStaticPic(String staticPic) {
            this.staticPic = staticPic;
        }

        public String getBubbleCover() {
            return bubbleCover;
        }

        public void setBubbleCover(String bubbleCover) {
            this.bubbleCover = bubbleCover;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public int getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(int expiryDate) {
            this.expiryDate = expiryDate;
        }

        public int getNeedMoney() {
            return needMoney;
        }

        public void setNeedMoney(int needMoney) {
            this.needMoney = needMoney;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

    }
}
