/*
 * Wraps a single ReplyPushPdfInfoMode under the name competitiveLottery in a Serializable object,
 * holding one entry where ReplyPushPdfMode holds a list of the same type.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyRefreshPdfMode implements Serializable {
    private static final long serialVersionUID = 1731503943652340737L;

    private ReplyPushPdfInfoMode competitiveLottery;

    public ReplyPushPdfInfoMode getCompetitiveLottery() {
        return competitiveLottery;
    }

    public void setCompetitiveLottery(ReplyPushPdfInfoMode competitiveLottery) {
        this.competitiveLottery = competitiveLottery;
    }
}
