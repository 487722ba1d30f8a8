/*
 * One attribute group of a product: a type number, a display name and its child options. Identity
 * rests on attrsType alone, because equals and hashCode both use only that field. The class is
 * Serializable, and its children are GoodsChildAttrs, which are Serializable too.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class GoodsAttrs implements Serializable {

    /**
     * The only field used by equals and hashCode.
     */
    private int attrsType;
    private String attrsName;

    private ArrayList<GoodsChildAttrs> goodsChildAttrs;

    public int getAttrsType() {
        return attrsType;
    }

    public void setAttrsType(int attrsType) {
        this.attrsType = attrsType;
    }

    public String getAttrsName() {
        return attrsName;
    }

    public void setAttrsName(String attrsName) {
        this.attrsName = attrsName;
    }

    public ArrayList<GoodsChildAttrs> getGoodsChildAttrs() {
        return goodsChildAttrs;
    }

    public void setGoodsChildAttrs(ArrayList<GoodsChildAttrs> goodsChildAttrs) {
        this.goodsChildAttrs = goodsChildAttrs;
    }

    /**
     * Two groups with the same attrsType are equal even if their names or children differ. Because
     * of the exact class check, a subclass instance never equals a GoodsAttrs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsAttrs goodsAttrs = (GoodsAttrs) o;
        return attrsType == goodsAttrs.attrsType;
    }


    /**
     * Uses the same single field as equals, so equal objects hash alike in HashSet and HashMap.
     * For example, attrsType 3 hashes to 31 × 1 + 3 = 34.
     */
    @Override
    public int hashCode() {

        return Objects.hash(attrsType);
    }
}
