/*
 * Wraps a single diamond total kept as a String, so callers must parse it before doing arithmetic.
 */
package com.briviria.live.modle;

public class DiamondTotal {
    private String diamondTotal;//钻石总数
    public String getDiamondTotal() {
        return diamondTotal;
    }

    public void setDiamondTotal(String diamondTotal) {
        this.diamondTotal = diamondTotal;
    }

}
