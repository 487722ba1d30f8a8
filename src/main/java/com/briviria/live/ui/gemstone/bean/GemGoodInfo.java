/*
 * Read-only holder for one gem mall goods item: a long id, a name, a cover image reference and two
 * integer gem prices, exposed through getters only.
 */
package com.briviria.live.ui.gemstone.bean;

/**
 * 宝石商城商品：封面、名称、原价（宝石）、会员价（宝石，0 表示没有会员价）。
 */
public class GemGoodInfo {

    private long goodsId;
    private String goodsName;
    private String coverImage;
    private int needDiamond;
    private int memberDiamond;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getNeedDiamond() {
        return needDiamond;
    }

    public int getMemberDiamond() {
        return memberDiamond;
    }
}
