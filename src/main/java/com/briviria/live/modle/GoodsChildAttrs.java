/*
 * One selectable option inside an attribute group, holding its name, whether it is selected and a
 * stock count. It is Serializable, so it can travel with its parent GoodsAttrs.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class GoodsChildAttrs implements Serializable {
    private boolean isSelect;
    /**
     * Starts at -1 instead of 0, so a count that was never set can be told apart from an explicit
     * 0.
     */
    private int repertoryCount = -1;
    private String childName;


    /**
     * The only constructor, so every option is created with a name; there is no no-argument
     * constructor.
     */
    public GoodsChildAttrs(String childName) {
        this.childName = childName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getRepertoryCount() {
        return repertoryCount;
    }

    public void setRepertoryCount(int repertoryCount) {
        this.repertoryCount = repertoryCount;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }
}
