/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator CommonNavigator tied to
 * a ViewPager. getCount reports how many tabs there are. getTitleView builds one coloured text
 * title per index, and tapping it moves the pager to that index. getIndicator draws a rounded line
 * under the selected title, lineHeight dp tall.
 */
package com.briviria.live.ui.liveplayer;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NormalTabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Kept by reference, not copied, so later changes to the caller's list are what getCount and
     * getTitleView read.
     */
    private List<String> mtabs;
    private ViewPager viewPager;
    private float lineHeight;

    public NormalTabNavigatorAdapter(List<String> tabs, ViewPager viewPager, float lineHeight) {
        mtabs = tabs;
        this.viewPager = viewPager;
        this.lineHeight = lineHeight;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so no titles are requested.
        return mtabs == null ? 0 : mtabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(mtabs.get(index));
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.tab_color));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.tab_selected_color));
        simplePagerTitleView.setTextSize(16);
        // index is captured per title, so tapping the third title calls setCurrentItem(2).
        simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // Wrap-content mode sizes the line to the title text width rather than the whole tab cell.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // dp is converted to pixels for the current screen. For example, lineHeight 3 on a
        // density-2 display gives a line about 6 px tall.
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, lineHeight));
        linePagerIndicator.setYOffset(UIUtil.dip2px(context, 2));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
        linePagerIndicator.setColors(context.getResources().getColor(R.color.tab_selected_color));
        return linePagerIndicator;
    }
}
