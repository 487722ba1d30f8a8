/*
 * Holds a single int total, 0 when unset, stored and returned unchanged.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class LikeTotalNum implements Serializable {

    private int likeTotalNum;

    public int getLikeTotalNum() {
        return likeTotalNum;
    }

    public void setLikeTotalNum(int likeTotalNum) {
        this.likeTotalNum = likeTotalNum;
    }
}
