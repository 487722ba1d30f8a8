/*
 * Binds the refresh layout and list fields of HomeHthFragment to views found by resource ID in the
 * given source, and clears them again. inject looks up each view as required, casts it to the
 * field's type and assigns it, and reset sets both fields back to null.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeHthFragment$$ViewInjector<T extends HomeHthFragment>
        implements ButterKnife.Injector<T> {
    /**
     * Each lookup also passes the field name, so that a missing view can be reported against the
     * field that needed it.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mRefreshLayout = (RefreshLayout)
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.vRefreshLayout,
                                "field 'mRefreshLayout'"), R.id.vRefreshLayout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView)
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.vRecyclerView,
                                "field 'mRecyclerView'"), R.id.vRecyclerView, "field 'mRecyclerView'");

    }

    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
