/*
 * Holds one page of records with the overall count, income and expense totals and a next-page
 * flag. Each VoiceRecordBean in the list holds one record's plain fields, and every member only
 * stores and returns values.
 */
package com.briviria.live.ui.myaccount.bean;

import java.util.List;

public class ExchangeVoiceRecordBean {

    /**
     * The overall count and the two totals are ints, 0 until set.
     */
    private int total;
    private int incomeTotal;
    private int expensesTotal;
    /**
     * An int flag rather than a boolean; its values are not interpreted here, so callers compare
     * the raw number.
     */
    private int hasNextPageMark;
    /**
     * Null until set.
     */
    private List<VoiceRecordBean> diamondConsumeDetailsList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(int incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public int getExpensesTotal() {
        return expensesTotal;
    }

    public void setExpensesTotal(int expensesTotal) {
        this.expensesTotal = expensesTotal;
    }

    public int getHasNextPageMark() {
        return hasNextPageMark;
    }

    public void setHasNextPageMark(int hasNextPageMark) {
        this.hasNextPageMark = hasNextPageMark;
    }

    public List<VoiceRecordBean> getDiamondConsumeDetailsList() {
        return diamondConsumeDetailsList;
    }

    public void setDiamondConsumeDetailsList(List<VoiceRecordBean> diamondConsumeDetailsList) {
        this.diamondConsumeDetailsList = diamondConsumeDetailsList;
    }

    /**
     * A non-static inner class, so code outside needs an ExchangeVoiceRecordBean to create one, as
     * in outer.new VoiceRecordBean().
     */
    public class VoiceRecordBean {

        private int sourceFlag;
        private int amount;
        private String type;
        /**
         * The English and Chinese type strings are stored separately; nothing here chooses between
         * them.
         */
        private String consumeEnglishType;

        public String getConsumeEnglishType() {
            return consumeEnglishType;
        }

        public void setConsumeEnglishType(String consumeEnglishType) {
            this.consumeEnglishType = consumeEnglishType;
        }

        public String getConsumeChineseType() {
            return consumeChineseType;
        }

        public void setConsumeChineseType(String consumeChineseType) {
            this.consumeChineseType = consumeChineseType;
        }

        /**
         * Declared after its accessors, which Java allows.
         */
        private String consumeChineseType;
        /**
         * id is a String, while userId, touid and giftId are ints.
         */
        private String id;
        /**
         * A long; this class sets no unit for it.
         */
        private long paymentTime;
        /**
         * An int flag rather than a boolean; no value is checked here.
         */
        private int isDelete;
        private int userId;
        private int giftId;
        /**
         * A String, while amount and coin are ints; nothing here converts between them.
         */
        private String totalDiamonds;
        private int giftcount;
        private int journalType;
        private int touid;
        private int coin;

        public int getJournalType() {
            return journalType;
        }

        public void setJournalType(int journalType) {
            this.journalType = journalType;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTouid() {
            return touid;
        }

        public void setTouid(int touid) {
            this.touid = touid;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public long getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(long paymentTime) {
            this.paymentTime = paymentTime;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getGiftcount() {
            return giftcount;
        }

        public void setGiftcount(int giftcount) {
            this.giftcount = giftcount;
        }

        public int getSourceFlag() {
            return sourceFlag;
        }

        public void setSourceFlag(int sourceFlag) {
            this.sourceFlag = sourceFlag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTotalDiamonds() {
            return totalDiamonds;
        }

        public void setTotalDiamonds(String totalDiamonds) {
            this.totalDiamonds = totalDiamonds;
        }
    }
}
