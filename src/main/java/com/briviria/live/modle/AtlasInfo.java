/*
 * Serializable holder for a comment total kept as a String, so it is never parsed, summed or
 * range-checked here; it is null until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class AtlasInfo implements Serializable {

    private String commentTotalNum;

    public String getCommentTotalNum() {
        return commentTotalNum;
    }

    public void setCommentTotalNum(String commentTotalNum) {
        this.commentTotalNum = commentTotalNum;
    }
}
