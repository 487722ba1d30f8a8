/*
 * Supplies MagicIndicator with one text tab per date and a single line indicator. Tapping a tab
 * moves the ViewPager to the same index. The indicator's width comes from lineWidth in dp, while
 * its height and corner radius are fixed.
 */
package com.briviria.live.ui.event;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.modle.response.DateList;
import com.briviria.live.ui.home.DataPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 赛事日期标签：每个日期一个标签，下方为 lineWidth dp 宽的指示线
 */
public class EventTimeTabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * 持有调用方的列表，调用方修改后调用 notifyDataSetChanged 刷新
     */
    private final List<DateList> mTabs;
    private final ViewPager viewPager;
    private final int lineWidth;

    public EventTimeTabNavigatorAdapter(List<DateList> tabs, ViewPager viewPager, int lineWidth) {
        this.mTabs = tabs;
        this.viewPager = viewPager;
        this.lineWidth = lineWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs.
        return mTabs == null ? 0 : mTabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        DataPagerTitleView titleView = new DataPagerTitleView(context);
        // The padding is 20 raw pixels, not dp, so it looks narrower on denser screens.
        titleView.setPadding(20, 0, 20, 0);
        titleView.setText(mTabs.get(i).getDateTime());
        titleView.setNormalColor(context.getResources().getColor(R.color.c_262626));
        titleView.setSelectedColor(context.getResources().getColor(R.color.c_00BD7E));
        titleView.setTextSize(14);
        // The index i is captured per tab, so each click selects its own page.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed lineWidth instead of matching the title width.
        // With lineWidth 20 on a density-3 screen, the line is 60px wide and 9px tall.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, lineWidth));
        indicator.setRoundRadius(UIUtil.dip2px(context, 10));
        // The start edge accelerates and the end edge decelerates as the page moves, so the line
        // stretches and then catches up.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(context.getResources().getColor(R.color.c_00BD7E));
        return indicator;
    }
}
