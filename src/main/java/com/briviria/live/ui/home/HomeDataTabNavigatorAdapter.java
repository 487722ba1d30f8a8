/*
 * Feeds MagicIndicator's CommonNavigator one coloured title per string in a list, plus a rounded
 * line that marks the selected tab. The list is held by reference, so its owner can change it and
 * then notify the navigator to redraw. Tapping a title moves the bound ViewPager to that index.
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

public class HomeDataTabNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> mtabs;
    private ViewPager viewPager;
    private float lineHeight;

    public HomeDataTabNavigatorAdapter(List<String> mtabs, ViewPager viewPager) {
        this.mtabs = mtabs;
        this.viewPager = viewPager;
        lineHeight = lineHeight;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs rather than failing.
        return mtabs == null ? 0 : mtabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        DataPagerTitleView DataPagerTitleView = new DataPagerTitleView(context);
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
        LinePagerIndicator navigatorIndicatorAdapter = new LinePagerIndicator(context);
        navigatorIndicatorAdapter.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        navigatorIndicatorAdapter.setLineHeight(UIUtil.dip2px(context, 3));
        navigatorIndicatorAdapter.setYOffset(UIUtil.dip2px(context, 0));
        navigatorIndicatorAdapter.setRoundRadius(UIUtil.dip2px(context, 10));
        navigatorIndicatorAdapter.setLineWidth(UIUtil.dip2px(context, lineHeight));
        // The start and end interpolators differ, so the two ends of the line move at different
        // rates while the pager is swiped.
        navigatorIndicatorAdapter.setStartInterpolator(new AccelerateInterpolator());
        navigatorIndicatorAdapter.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // Uses the same colour as the selected title text.
        navigatorIndicatorAdapter.setColors(context.getResources().getColor(R.color.c_00BD7E));
        return navigatorIndicatorAdapter;
    }
}
