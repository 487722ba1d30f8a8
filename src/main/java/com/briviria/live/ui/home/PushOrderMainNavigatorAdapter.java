/*
 * Builds the tab strip for a MagicIndicator CommonNavigator: one DataPagerTitleView1 per string in
 * a shared list, and a rounded line under the selected tab. The list is kept by reference, so
 * changes show after the navigator is notified. Each title's click moves the bound ViewPager to
 * that title's index.
 */
package com.briviria.live.ui.home;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PushOrderMainNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> mtabs;
    private ViewPager viewPager;
    private float lineHeight;

    public PushOrderMainNavigatorAdapter(List<String> mtabs, ViewPager viewPager) {
        this.mtabs = mtabs;
        this.viewPager = viewPager;
        lineHeight = lineHeight;
    }

    @Override
    public int getCount() {
        // With no list, the navigator shows no tabs.
        return mtabs == null ? 0 : mtabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        DataPagerTitleView1 DataPagerTitleView = new DataPagerTitleView1(context);
        DataPagerTitleView.setPadding(20, 0, 20, 0);
        DataPagerTitleView.setText(mtabs.get(i));
        DataPagerTitleView.setNormalColor(context.getResources().getColor(R.color.c_262626));
        DataPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.c_00BD7E));
        DataPagerTitleView.setTextSize(14);
        DataPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
        return DataPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The line is 3dp thick with no vertical offset and 10dp round corners, sized to the width
        // of the tab's content.
        LinePagerIndicator navigatorIndicatorAdapter = new LinePagerIndicator(context);
        navigatorIndicatorAdapter.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        navigatorIndicatorAdapter.setLineHeight(UIUtil.dip2px(context, 3));
        navigatorIndicatorAdapter.setYOffset(UIUtil.dip2px(context, 0));
        navigatorIndicatorAdapter.setRoundRadius(UIUtil.dip2px(context, 10));
        navigatorIndicatorAdapter.setLineWidth(UIUtil.dip2px(context, lineHeight));
        // The start edge accelerates and the end edge decelerates with a factor of 2.0, so the
        // line stretches and then settles as it moves between tabs.
        navigatorIndicatorAdapter.setStartInterpolator(new AccelerateInterpolator());
        navigatorIndicatorAdapter.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The line colour matches the selected title colour.
        navigatorIndicatorAdapter.setColors(context.getResources().getColor(R.color.c_00BD7E));
        return navigatorIndicatorAdapter;
    }
}
