/*
 * Wraps the list of GoodsClassifyInfo categories; the list is null until set, and the getter
 * returns the stored reference.
 */
package com.briviria.live.modle;

import java.util.List;

public class GoodsClassify {
    private List<GoodsClassifyInfo> categoryList;

    public List<GoodsClassifyInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<GoodsClassifyInfo> categoryList) {
        this.categoryList = categoryList;
    }
}
