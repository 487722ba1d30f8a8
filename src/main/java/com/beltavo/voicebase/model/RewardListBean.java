/*
 * Holds one page of Reward records plus an int next value, with Reward nested as a static
 * serializable class. The outer bean does not implement Serializable, so only single Reward
 * objects, not the page wrapper, can pass through Java serialization. There is no hasNext helper
 * here; callers check getNext() themselves.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RewardListBean {

    /**
     * The list reference is stored and returned as is, so changes made through the list from
     * getRecords() show up in this bean.
     */
    private ArrayList<Reward> records;
    private int next;

    public ArrayList<Reward> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<Reward> records) {
        this.records = records;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }


    /**
     * Static nested, so a Reward can be created without an enclosing RewardListBean; its fields
     * follow the same plain get and set pattern as the outer class.
     */
    public static class Reward implements Serializable {

        private int id;
        private String name;
        /**
         * rewardType is an int and rewardTypeAlias is a separate string; nothing here keeps the
         * two in step.
         */
        private int rewardType;
        private String rewardTypeAlias;
        private int status;
        private int isActive;
        /**
         * orderNo, packageId, createTime and useEndTimeStr are all strings, so no numeric or date
         * parsing is done on them.
         */
        private String orderNo;
        private String useEndTimeStr;
        private String cover;
        private String createTime;
        private String packageId;
        private int useStatus;
        /**
         * winAmount is a String here, while RERWinContent keeps its winAmount as an int, so values
         * moved between them need conversion.
         */
        private String winAmount;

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

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public String getRewardTypeAlias() {
            return rewardTypeAlias;
        }

        public void setRewardTypeAlias(String rewardTypeAlias) {
            this.rewardTypeAlias = rewardTypeAlias;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsActive() {
            return isActive;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getUseEndTimeStr() {
            return useEndTimeStr;
        }

        public void setUseEndTimeStr(String useEndTimeStr) {
            this.useEndTimeStr = useEndTimeStr;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }

        public String getWinAmount() {
            return winAmount;
        }

        public void setWinAmount(String winAmount) {
            this.winAmount = winAmount;
        }

    }
}
