/*
 * Supplies titles and an optional line indicator to a MagicIndicator CommonNavigator that drives a
 * ViewPager. Each title shows one string from mtabs and switches the pager to its own index when
 * tapped. The setters only store values, which take effect the next time the navigator asks for
 * views. For every color setting, a value of 0 means the default is used.
 */
package com.briviria.live.ui.liveplayer;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.utils.MySimplePagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private List<String> mtabs;
    private ViewPager viewPager;
    private float lineHeight;
    private int normalColor;
    private int selectedColor;
    private int tabSelectedColor;
    private boolean isShowIndicator;

    private boolean isBold;

    /**
     * Passed to each title view through setSameTS.
     */
    protected boolean isSameTS = false;

    public TabNavigatorAdapter(List<String> mtabs, ViewPager viewPager) {
        this.mtabs = mtabs;
        this.viewPager = viewPager;
        lineHeight = 0f;
        normalColor = 0;
        selectedColor = 0;
        tabSelectedColor = 0;
        isShowIndicator = false;
        isBold = false;
        isSameTS = false;
    }

    @Override
    public int getCount() {
        // A null tab list counts as zero tabs.
        return mtabs == null ? 0 : mtabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        MySimplePagerTitleView mySimplePagerTitleView = new MySimplePagerTitleView(context);
        // Padding is in pixels, 20 on each side. Text size 18 and the bold and sameTS flags are
        // applied to every title.
        mySimplePagerTitleView.setPadding(20, 0, 20, 0);
        mySimplePagerTitleView.setText(mtabs.get(index));
        // Zero falls back to the default. A normal color of 0 gives the fixed color parsed here,
        // and a selected color of 0 gives the tab_selected_color resource, so a caller cannot pick
        // the integer 0 itself as a color.
        if (normalColor == 0) {
            mySimplePagerTitleView.setNormalColor(Color.parseColor("#80171717"));
        } else {
            mySimplePagerTitleView.setNormalColor(normalColor);
        }
        if (selectedColor == 0) {
            mySimplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.tab_selected_color));
        } else {
            mySimplePagerTitleView.setSelectedColor(selectedColor);
        }
        mySimplePagerTitleView.setBold(isBold);
        mySimplePagerTitleView.setTextSize(18);
        mySimplePagerTitleView.setSameTS(isSameTS);
        try {
            // The lambda captures index, so each title moves the pager to its own page.
            mySimplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mySimplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // With the indicator turned off, null is returned in place of an indicator.
        if (!isShowIndicator) {
            return null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        // Height 3 dp unless a line height in pixels is set, raised 4 dp, corner radius 3 dp; dp
        // values are converted to pixels for the device.
        indicator.setLineHeight(lineHeight > 0 ? lineHeight : UIUtil.dip2px(context, 3));
        indicator.setYOffset(UIUtil.dip2px(context, 4));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        // The same zero rule as for the title colors applies: a color of 0 falls back to
        // tab_selected_color.
        if (tabSelectedColor == 0) {
            indicator.setColors(context.getResources().getColor(R.color.tab_selected_color));
        } else {
            indicator.setColors(tabSelectedColor);
        }
        return indicator;
    }

    /**
     * The value is in pixels; zero or a negative value keeps the 3 dp default height.
     */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTabSelectedColor(int tabSelectedColor) {
        this.tabSelectedColor = tabSelectedColor;
    }

    /**
     * Off by default, so getIndicator returns null until this is set to true.
     */
    public void setShowIndicator(boolean showIndicator) {
        isShowIndicator = showIndicator;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isSameTS() {
        return isSameTS;
    }

    public void setSameTS(boolean sameTS) {
        isSameTS = sameTS;
    }
}
