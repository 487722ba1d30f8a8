package com.briviria.live.modle.response;

import java.io.Serializable;

/**
 * Pairs one shipping-contact record with one prize entry. Both are reached through plain getters
 * and setters that do no validation. The nested contact type keeps three strings exactly as they
 * are set.
 */
public class PrizeDetails implements Serializable {

    private ConsigneeInfoBean consigneeInfo;
    /**
     * Same entry type that PrizeList carries as a list, so a single prize and a page of prizes
     * share one shape.
     */
    private LuckyInfoListBean luckyInfo;

    public ConsigneeInfoBean getConsigneeInfo() {
        return consigneeInfo;
    }

    public void setConsigneeInfo(ConsigneeInfoBean consigneeInfo) {
        this.consigneeInfo = consigneeInfo;
    }

    public LuckyInfoListBean getLuckyInfo() {
        return luckyInfo;
    }

    public void setLuckyInfo(LuckyInfoListBean luckyInfo) {
        this.luckyInfo = luckyInfo;
    }

    /**
     * Address, mobile and name are stored as given, so any of them may be null or empty until a
     * setter runs.
     */
    public static class ConsigneeInfoBean implements Serializable {

        private String receiveAddress;
        private String receiveMobile;
        private String receiveName;

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getReceiveMobile() {
            return receiveMobile;
        }

        public void setReceiveMobile(String receiveMobile) {
            this.receiveMobile = receiveMobile;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }
    }
}
