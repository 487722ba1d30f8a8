/*
 * Supplies a MagicIndicator CommonNavigator with one white, 17-sized title per tab string; tapping
 * a title moves the ViewPager to that index.
 */
package com.briviria.live.ui.video;

import android.content.Context;
import android.view.Gravity;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.utils.MyVideoePagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class VideoTabNavigatorAdapter extends CommonNavigatorAdapter {

    private List<String> mtabs;
    private ViewPager viewPager;

    public VideoTabNavigatorAdapter(List<String> mtabs, ViewPager viewPager) {
        this.mtabs = mtabs;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null tab list yields zero titles.
        return mtabs == null ? 0 : mtabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        MyVideoePagerTitleView simplePagerTitleView = new MyVideoePagerTitleView(context);
        simplePagerTitleView.setPadding(25, 0, 25, 0);
        simplePagerTitleView.setText(mtabs.get(index));
        // The first title is right-aligned and the second left-aligned, so a two-tab bar sits
        // close together around the centre; any further tabs keep the view's default gravity.
        if (index == 0) {
            simplePagerTitleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else if (index == 1) {
            simplePagerTitleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.white));
        // Normal and selected colours are both white, so selection does not change the colour.
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.white));
        simplePagerTitleView.setTextSize(17);
        simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is supplied.
        return null;
    }
}
