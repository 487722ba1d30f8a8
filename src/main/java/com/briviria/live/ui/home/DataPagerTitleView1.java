/*
 * Tab title that bolds and enlarges the selected tab and restores the remembered size on
 * deselection; colours come from the SimplePagerTitleView superclass.
 */
package com.briviria.live.ui.home;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 推单页标签：选中时变色、加粗并放大到 16sp，未选中回到设置的字号
 */
public class DataPagerTitleView1 extends SimplePagerTitleView {

    /**
     * Last size given through setTextSize(float), which TextView treats as sp, so it can be
     * restored with COMPLEX_UNIT_SP; it is 14 until set.
     */
    private float normalTextSize = 14;

    public DataPagerTitleView1(Context context) {
        super(context);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        normalTextSize = size;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
        // The two-argument superclass setter bypasses the override and so keeps normalTextSize.
        // For example, a normal size of 14 becomes 16 when selected, while 18 stays 18.
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.max(normalTextSize, 16));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }
}
