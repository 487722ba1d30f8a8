/*
 * Builds the tab titles for a pager indicator from a list of strings. Each title is padded, set to
 * text size 16, uses the c_FFB7BC colour when idle and white when selected, and selects its own
 * pager page when tapped.
 */
package com.briviria.live.ui.advisory;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.utils.MySimplePagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class AdvisoryTabNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> mtabs;
    private ViewPager viewPager;
    private float lineHeight;

    public AdvisoryTabNavigatorAdapter(List<String> tabs, ViewPager viewpager) {
        mtabs = tabs;
        viewPager = viewpager;
        this.lineHeight = lineHeight;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of failing.
        return mtabs == null ? 0 : mtabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        MySimplePagerTitleView clipPagerTitleView = new MySimplePagerTitleView(context);
        // setPadding takes pixels, so each title gets 40 px on the left and right.
        clipPagerTitleView.setPadding(40, 0, 40, 0);
        clipPagerTitleView.setText(mtabs.get(index));
        clipPagerTitleView.setNormalColor(context.getResources().getColor(R.color.c_FFB7BC));
        clipPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.white));
        clipPagerTitleView.setTextSize(16);
        // The final index is captured so each title's click selects its own page.
        clipPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator view is supplied; the selected tab is shown through the title colours
        // alone.
        return null;
    }
}
