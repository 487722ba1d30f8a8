/*
 * Tab title for the data page that switches to a bold typeface when its tab is selected and back
 * to the default when deselected. The colour change is left to the SimplePagerTitleView calls made
 * first.
 */
package com.briviria.live.ui.home;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 数据页标签：选中时变色并加粗
 */
public class DataPagerTitleView extends SimplePagerTitleView {

    public DataPagerTitleView(Context context) {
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
        setTypeface(Typeface.DEFAULT);
    }
}
