/*
 * Holds one order's detail: the item, count, total price and status, the receiver's name, phone
 * and address, the logistics number and the creation time. Everything is read-only through
 * getters.
 */
package com.briviria.live.ui.mall.mode;

/**
 * 订单详情（mall/get_user_order_details）。
 */
public class RepyMallOderDetailMode {

    /**
     * The String fields stay null when they are not filled.
     */
    private String orderId;
    /** 订单状态 */
    private int orderStatus;
    private String commodityId;
    private String commodityName;
    private String commodityImgUrl;
    private int commodityCount;
    /**
     * The price is a string, so callers display it as given.
     */
    private String totalPrice;
    /** 收货人 */
    private String receiveName;
    /**
     * The receiver's phone and address sit alongside receiveName.
     */
    private String receiveMobile;
    private String receiveAddress;
    /** 物流单号 */
    private String logisticsNo;
    private String createTime;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityImgUrl() {
        return commodityImgUrl;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getCreateTime() {
        return createTime;
    }

}
