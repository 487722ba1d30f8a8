/*
 * Supplies a tab navigator with one text tab per label and a rounded line indicator, and ties the
 * tabs to a ViewPager. The navigator asks getCount for the number of tabs, calls getTitleView for
 * each index and calls getIndicator for the line. Tapping a tab sets the pager's current item to
 * that tab's index.
 */
package com.briviria.live.ui.myaccount;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.utils.MySimplePagerTitleViewMy;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabNavigatorMyaccountAdapter extends CommonNavigatorAdapter {

    /**
     * May be null, which counts as zero tabs.
     */
    private List<String> mtabs;//分类标题数据
    private ViewPager viewPager;
    private float lineHeight;

    /**
     * Keeps the caller's list reference, so later changes to that list affect what getCount and
     * getTitleView return.
     */
    public TabNavigatorMyaccountAdapter(List<String> labels, ViewPager viewPager, float lineHeight) {
        this.mtabs = labels;
        this.viewPager = viewPager;
        this.lineHeight = lineHeight;
    }

    @Override
    public int getCount() {
        return mtabs == null ? 0 : mtabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        MySimplePagerTitleViewMy simplePagerTitleViewMy = new MySimplePagerTitleViewMy(context);
        // index must be below getCount; the label at that position becomes the tab text.
        simplePagerTitleViewMy.setText(mtabs.get(index));
        simplePagerTitleViewMy.setNormalColor(context.getResources().getColor(R.color.tab_color));
        // Selected text uses the same green as the indicator line.
        simplePagerTitleViewMy.setSelectedColor(Color.parseColor("#00BD7E"));
        simplePagerTitleViewMy.setTextSize(16F);
        simplePagerTitleViewMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab's click listener captures its own index, so every tab moves the pager
                // to its own page.
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleViewMy;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        //设置指示器
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // The line is as wide as the tab content, 3dp high, has no vertical offset and has corners
        // rounded by 10dp.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3.0));
        linePagerIndicator.setYOffset(UIUtil.dip2px(context, 0));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 10));
        linePagerIndicator.setColors(Color.parseColor("#00BD7E"));
        return linePagerIndicator;
    }
}
