/*
 * Serializable holder for one goods item: image, unit price and id, all Strings. unitPrice is
 * text, so price arithmetic needs parsing first and fails there on non-numeric values.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class HotGoodsInfoBean implements Serializable {

    private String goodsImages;
    private String unitPrice;
    private String goodsId;

    public String getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(String goodsImages) {
        this.goodsImages = goodsImages;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
