/*
 * Holds a reply with a string code, a message and a Data object that wraps a list of exchange
 * records. Each record is a set of plain fields with getters and setters and no logic.
 */
package com.briviria.live.ui.myaccount.bean;

import java.util.List;

public class ExchangeInfoList {

    /**
     * The code is a String here, so comparisons need equals rather than numeric checks.
     */
    private String code;
    private Data data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so code outside needs an ExchangeInfoList to create one, as in
     * outer.new Data().
     */
    public class Data {
        /**
         * Package-private and uninitialized, so getExchangeInfoList returns null until it is set.
         */
        List<MyExchangeInfoList> exchangeInfoList;

        public List<ExchangeInfoList.MyExchangeInfoList> getExchangeInfoList() {
            return exchangeInfoList;
        }

        public void setExchangeInfoList(List<ExchangeInfoList.MyExchangeInfoList> exchangeInfoList) {
            this.exchangeInfoList = exchangeInfoList;
        }
    }


    /**
     * Also an inner class tied to an enclosing ExchangeInfoList; each instance holds one exchange
     * record.
     */
    public class MyExchangeInfoList {

        /**
         * A long, while exchangeId and exchangeStatus are ints.
         */
        private long exchangeDiamond;
        private int exchangeId;
        private int exchangeStatus;
        /**
         * A long; this class sets no unit for it.
         */
        private long exchangeTimestamp;
        private String exchangeType;
        /**
         * A float, while exchangeDiamond is a long; nothing here converts between them.
         */
        private float exchangeValue;
        private String partner;
        private String partnerAccount;
        private String remark;

        public int getExchangeStatus() {
            return exchangeStatus;
        }

        public void setExchangeStatus(int exchangeStatus) {
            this.exchangeStatus = exchangeStatus;
        }

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public long getExchangeDiamond() {
            return exchangeDiamond;
        }

        public void setExchangeDiamond(long exchangeDiamond) {
            this.exchangeDiamond = exchangeDiamond;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(String exchangeType) {
            this.exchangeType = exchangeType;
        }

        public long getExchangeTimestamp() {
            return exchangeTimestamp;
        }

        public void setExchangeTimestamp(long exchangeTimestamp) {
            this.exchangeTimestamp = exchangeTimestamp;
        }

        public int getExchangeId() {
            return exchangeId;
        }

        public void setExchangeId(int exchangeId) {
            this.exchangeId = exchangeId;
        }

        public String getPartnerAccount() {
            return partnerAccount;
        }

        public void setPartnerAccount(String partnerAccount) {
            this.partnerAccount = partnerAccount;
        }

        public float getExchangeValue() {
            return exchangeValue;
        }

        public void setExchangeValue(float exchangeValue) {
            this.exchangeValue = exchangeValue;
        }
    }
}
