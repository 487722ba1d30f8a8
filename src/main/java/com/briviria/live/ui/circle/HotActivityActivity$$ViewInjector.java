/*
 * Binds HotActivityActivity's refresh layout, list and status layout fields to views found by id,
 * and clears them again in reset. Each view is required, so a missing id fails at bind time rather
 * than leaving a null field.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Works for HotActivityActivity or any subclass, since T is only bounded by it.
 */
public class HotActivityActivity$$ViewInjector<T extends com.briviria.live.ui.circle.HotActivityActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ht_fresh_layout, "field 'mRefreshLayout'"), R.id.ht_fresh_layout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ht_rlv, "field 'mRecyclerView'"), R.id.ht_rlv, "field 'mRecyclerView'");
        target.mStatusLayout = (MultipleStatusLayout) finder.castView((View) finder.findRequiredView(source, R.id.ht_status_layout, "field 'mStatusLayout'"), R.id.ht_status_layout, "field 'mStatusLayout'");
    }

    /**
     * After reset, all three fields are null until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mStatusLayout = null;
    }
}
