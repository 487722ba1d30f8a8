/*
 * Tab title that lets the base class apply its selection state first, then switches between bold
 * and regular typeface.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 选中时加粗的 tab 标题
 */
public class MySimplePagerTitleViewMy extends SimplePagerTitleView {

    public MySimplePagerTitleViewMy(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Resets to Typeface.DEFAULT, so any custom typeface set on this view is replaced after
        // its first deselection.
        setTypeface(Typeface.DEFAULT);
    }
}
