/*
 * Pair of int prices, a face price and a sale price, with plain accessors and no check of how the
 * two compare.
 */
package com.beltavo.voicebase.model;

public class JoinFamilyPrice {

    private int facePrice;
    private int salePrice;

    public int getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(int facePrice) {
        this.facePrice = facePrice;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }
}
