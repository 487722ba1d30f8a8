/*
 * Smooth scroller that returns SNAP_TO_START for both directions, so the target item's start edge
 * ends up aligned with the start of the list; set its target position and pass it to a layout
 * manager's startSmoothScroll.
 */
package com.briviria.live.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动，让目标条目停在列表顶部
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
