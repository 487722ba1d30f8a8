/*
 * One page of goods items plus the flag a caller checks before asking for the next page; both are
 * read-only.
 */
package com.briviria.live.ui.gemstone.bean;

import java.util.List;

/**
 * 宝石商城某分类的一页商品（mall/goods）。
 */
public class GemGoodListResponsBean {

    private List<GemGoodInfo> list;
    /** 是否还有下一页 */
    private boolean hasNextMark;

    public List<GemGoodInfo> getList() {
        return list;
    }

    public boolean hasNextMark() {
        return hasNextMark;
    }
}
