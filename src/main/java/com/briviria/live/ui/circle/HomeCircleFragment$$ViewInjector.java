/*
 * Binds HomeCircleFragment's view fields to views found by id in the inflated layout, and sends
 * clicks on four of them to the fragment's click handlers. inject runs once per created view
 * hierarchy. reset clears every bound field so the fragment keeps no view references after its
 * view is torn down. Each lookup names the field it fills, and that name is used in the error
 * message when a view is missing.
 */
package com.briviria.live.ui.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;
import com.youth.banner.Banner;

/**
 * Works for HomeCircleFragment or any subclass, since T is only bounded by it.
 */
public class HomeCircleFragment$$ViewInjector<T extends com.briviria.live.ui.circle.HomeCircleFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        // findRequiredView throws instead of returning null, so every id here must exist in the
        // fragment's layout.
        View view = (View) finder.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onViewClicked'");
        target.publishBtn = (TextView) finder.castView(view, R.id.publishBtn, "field 'publishBtn'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        View view1 = (View) finder.findRequiredView(source, R.id.iv_ht, "field 'iv_ht' and method 'onViewClicked'");
        target.iv_ht = (ImageView) finder.castView(view1, R.id.iv_ht, "field 'iv_ht'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.iv_short_video, "field 'iv_short_video' and method 'onViewClicked'");
        target.iv_short_video = (ImageView) finder.castView(view2, R.id.iv_short_video, "field 'iv_short_video'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        View view3 = (View) finder.findRequiredView(source, R.id.closeAd, "field 'closeAd' and method 'onViewClicked'");
        target.closeAd = (ImageView) finder.castView(view3, R.id.closeAd, "field 'closeAd'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other three buttons, closeAd calls the no-argument overload, which
                // hides the ad container rather than going through the id switch.
                target.onViewClicked();
            }
        });
        // The field adContent is bound to the view with id bottomAd, so the field name and the id
        // differ.
        target.adContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottomAd, "field 'adContent'"), R.id.bottomAd, "field 'adContent'");
    }

    /**
     * Called through ButterKnife.reset from onDestroyView; afterwards any use of these fields
     * before the next inject sees null.
     */
    @Override
    public void reset(T target) {
        target.tabLayout = null;
        target.publishBtn = null;
        target.viewPager = null;
        target.iv_ht = null;
        target.iv_short_video = null;
        target.banner = null;
        target.closeAd = null;
        target.adContent = null;
    }
}
