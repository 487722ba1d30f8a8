/*
 * Supplies the tab titles and the sliding underline for a MagicIndicator CommonNavigator that
 * follows a ViewPager. getCount reports one tab per string and zero when the list is null.
 * getTitleView builds a padded title at text size 14, coloured c_262626 normally and c_00BD7E when
 * selected; clicking a title moves the ViewPager to that tab's index. getIndicator returns one
 * rounded LinePagerIndicator in the selected colour that eases in and out as it moves between
 * tabs.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.utils.NormalTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ExperTopNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> mtabs;
    private ViewPager viewPager;
    private  float lineHeight;
    /**
     * Stores the list and pager as given; getCount and getTitleView read the list on each call, so
     * later changes to it show up only when the navigator asks again.
     */
    public ExperTopNavigatorAdapter(List<String> tabs, ViewPager viewPager) {
        this.mtabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return mtabs == null ? 0 : mtabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        NormalTitleView simplePagerTitleView = new NormalTitleView(context);
        simplePagerTitleView.setPadding(20, 0, 20, 0);
        // The navigator only asks for indexes below getCount, so a null list yields no titles and
        // never reaches this lookup.
        simplePagerTitleView.setText(mtabs.get(index));
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.c_262626));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.c_00BD7E));
        simplePagerTitleView.setTextSize(14);
        simplePagerTitleView.setOnClickListener(v -> {
            viewPager.setCurrentItem(index);  //点击时切换页卡
        });
        return simplePagerTitleView;
    }

    /**
     * 顶部切换指示器
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        // Sizes go through UIUtil.dip2px, so the 3 dp line height and 10 dp corner radius scale
        // with screen density.
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setYOffset(UIUtil.dip2px(context, 0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 10));
        indicator.setLineWidth(UIUtil.dip2px(context, lineHeight));
        indicator.setStartInterpolator(new AccelerateInterpolator());//一开始线条缓慢移动
        indicator.setEndInterpolator(new DecelerateInterpolator(2f));//结束时线条减速移动
        indicator.setColors(context.getResources().getColor(R.color.c_00BD7E));
        return indicator;
    }


}
