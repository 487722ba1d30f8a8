/*
 * Sets CircleFragment's tabLayout and viewPager from the views with those ids, cast to their
 * types. Both fields are nulled in reset, which runs from onDestroyView through ButterKnife.reset.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;

public class CircleFragment$$ViewInjector<T extends CircleFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override public void reset(T target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}
