/*
 * Binds VipActivity2's four view fields by id to views found in the given source, and reset clears
 * them again. inject uses findRequiredView, so a missing id fails with a message naming the field.
 * castView converts each found view to the field's declared type. reset nulls the same four
 * fields, so the target no longer references those views.
 */
package com.briviria.live.ui.myaccount.club;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;

public class VipActivity2$$ViewInjector<T extends VipActivity2> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.iv_ht, "field 'iv_ht'");
        target.iv_ht = finder.castView(view, R.id.iv_ht, "field 'iv_ht'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.viewNodata, "field 'viewNodata'");
        target.viewNodata = finder.castView(view, R.id.viewNodata, "field 'viewNodata'");
    }

    @Override public void reset(T target) {
        target.tabLayout = null;
        target.iv_ht = null;
        target.mViewPager = null;
        target.viewNodata = null;
    }
}
