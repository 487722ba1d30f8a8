/*
 * Wraps a single int count in a bean with one getter and setter; it reads 0 until set.
 */
package com.briviria.live.modle.response;

public class AttentionTotal {
    private int attentionTotal;

    public int getAttentionTotal() {
        return attentionTotal;
    }

    public void setAttentionTotal(int attentionTotal) {
        this.attentionTotal = attentionTotal;
    }
}
