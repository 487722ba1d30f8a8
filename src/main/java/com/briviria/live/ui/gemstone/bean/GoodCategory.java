/*
 * Mutable category record: a long id and a display name, each with a plain getter and setter and
 * no checks.
 */
package com.briviria.live.ui.gemstone.bean;

/**
 * 宝石商城商品分类。
 */
public class GoodCategory {

    private long categoryId;
    private String categoryName;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
