/*
 * Pager tab title that layers optional bold and enlarged styling on top of the base selection
 * handling; both flags are read on each onSelected call, so changing them affects the next
 * selection.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * tab 标题：bold 为 true 时选中项加粗；sameTS（字号相同）为 false 时选中项放大
 */
public class MySimplePagerTitleView extends SimplePagerTitleView {

    /**
     * At 1.15 a 20sp title looks about 23sp; scaling changes drawing only, not the measured width.
     */
    private static final float SELECTED_SCALE = 1.15f;
    private boolean bold;
    private boolean sameTS = true;

    public MySimplePagerTitleView(Context context) {
        super(context);
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setSameTS(boolean sameTS) {
        this.sameTS = sameTS;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (bold) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (!sameTS) {
            setScaleX(SELECTED_SCALE);
            setScaleY(SELECTED_SCALE);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Resets unconditionally, whatever the flags, so a title is always back to regular and
        // unscaled once deselected.
        setTypeface(Typeface.DEFAULT);
        setScaleX(1f);
        setScaleY(1f);
    }
}
