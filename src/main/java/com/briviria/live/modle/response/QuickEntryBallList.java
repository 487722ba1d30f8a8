/*
 * Wraps a list of QuickEntryBall items; the getter returns the stored list reference itself, so
 * changes made through it are seen by this holder.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class QuickEntryBallList implements Serializable {

    private List<QuickEntryBall> quickEntryBallList;

    public List<QuickEntryBall> getQuickEntryBallList() {
        return quickEntryBallList;
    }

    public void setQuickEntryBallList(List<QuickEntryBall> quickEntryBallList) {
        this.quickEntryBallList = quickEntryBallList;
    }
}
