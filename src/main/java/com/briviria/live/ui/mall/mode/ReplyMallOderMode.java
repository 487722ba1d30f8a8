/*
 * Holds one page of the user's orders and a flag for whether more pages follow. Each OrderBean
 * carries one order's item, quantity, total and status. Fields are exposed through getters only.
 */
package com.briviria.live.ui.mall.mode;

import java.util.List;

/**
 * 我的订单列表（mall/my_order）。
 */
public class ReplyMallOderMode {

    /**
     * Stays null until it is filled; nothing here initializes it to an empty list.
     */
    private List<OrderBean> orderList;
    /** 是否还有下一页 */
    private boolean hasNextMark;

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public boolean isHasNextMark() {
        return hasNextMark;
    }

    /**
     * 一条订单。
     */
    public static class OrderBean {

        /**
         * Order identifier, kept as a string.
         */
        private String orderId;
        private String commodityId;
        private String commodityName;
        private String commodityImgUrl;
        /**
         * A primitive int, so it reads 0 when it is never set.
         */
        private int commodityCount;
        /**
         * The total is kept as a string as received; no numeric parsing happens here.
         */
        private String totalPrice;
        /** 订单状态 */
        private int orderStatus;
        private String createTime;

        public String getOrderId() {
            return orderId;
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

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

    }
}
