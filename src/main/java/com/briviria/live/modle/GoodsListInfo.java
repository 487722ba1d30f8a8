/*
 * Serializable holder for one item: ID, image URL, name and unit price, all Strings with no
 * checks.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class GoodsListInfo implements Serializable {

    private String commodityId;
    private String commodityImgUrl;
    private String commodityName;
    /**
     * unitPrice is a String, so no numeric parsing, rounding or range check happens here.
     */
    private String unitPrice;

    /**
     * The explicit no-argument constructor leaves every field null.
     */
    public GoodsListInfo() {
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityImgUrl() {
        return commodityImgUrl;
    }

    public void setCommodityImgUrl(String commodityImgUrl) {
        this.commodityImgUrl = commodityImgUrl;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
