/*
 * Plain data holder for an icon category tab: a type key and its display name, with a getter and
 * setter for each.
 */
package com.briviria.live.ui.icolist;

/**
 * 图标分类（标签页）
 */
public class IcoType {

    private String type;
    private String typeName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
