/*
 * Wraps a single GoodsDetailsInfo, which is null until setCommodityDetail is called.
 */
package com.briviria.live.modle;

public class GoodsDetails {
    private GoodsDetailsInfo commodityDetail;

    public GoodsDetailsInfo getCommodityDetail() {
        return commodityDetail;
    }

    public void setCommodityDetail(GoodsDetailsInfo commodityDetail) {
        this.commodityDetail = commodityDetail;
    }
}
