/*
 * Holds a Serializable page made of a list of ReplyPushPdfInfoMode entries named
 * competitiveLottery and an integer hasNextMark, with a toString that prints both.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplyPushPdfMode implements Serializable {
    private static final long serialVersionUID = 8044619795655000597L;
    /**
     * Starts as an empty list, so getCompetitiveLottery is non-null until the setter stores null.
     * Serializing a non-empty list requires ReplyPushPdfInfoMode to be Serializable.
     */
    private List<ReplyPushPdfInfoMode> competitiveLottery=new ArrayList<>();
    private int hasNextMark;

    public List<ReplyPushPdfInfoMode> getCompetitiveLottery() {
        return competitiveLottery;
    }

    public void setCompetitiveLottery(List<ReplyPushPdfInfoMode> competitiveLottery) {
        this.competitiveLottery = competitiveLottery;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    @Override
    public String toString() {
        return "ReplyPushPdfMode{" +
                "competitiveLottery=" + competitiveLottery +
                ", hasNextMark=" + hasNextMark +
                '}';
    }
}
