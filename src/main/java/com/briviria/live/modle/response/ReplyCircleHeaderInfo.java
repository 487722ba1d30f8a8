/*
 * Wraps a single ReplyCircleHeaderInfoMode so the header data sits under one named field; the
 * wrapper adds no logic.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ReplyCircleHeaderInfo implements Serializable {

    private ReplyCircleHeaderInfoMode circleHeaderInfo;

    public ReplyCircleHeaderInfoMode getCircleHeaderInfo() {
        return circleHeaderInfo;
    }

    public void setCircleHeaderInfo(ReplyCircleHeaderInfoMode circleHeaderInfo) {
        this.circleHeaderInfo = circleHeaderInfo;
    }
}
