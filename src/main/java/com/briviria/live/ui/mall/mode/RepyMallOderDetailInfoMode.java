/*
 * Holds a commodity's shelf time, stock and tips behind getters only. stock is a primitive int, so
 * it reads 0 when it is not filled.
 */
package com.briviria.live.ui.mall.mode;

/**
 * 订单详情的商品补充信息（mall/get_goods_put_on_shelf_info）。
 */
public class RepyMallOderDetailInfoMode {

    private String commodityId;
    /** 上架时间 */
    private String putOnShelfTime;
    /** 库存 */
    private int stock;
    private String tips;

    public String getCommodityId() {
        return commodityId;
    }

    public String getPutOnShelfTime() {
        return putOnShelfTime;
    }

    public int getStock() {
        return stock;
    }

    public String getTips() {
        return tips;
    }

}
