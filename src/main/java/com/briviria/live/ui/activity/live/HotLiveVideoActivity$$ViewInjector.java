/*
 * Binds HotLiveVideoActivity's refresh layout and recycler view from ht_fresh_layout and ht_rlv
 * into its fields; reset sets both back to null.
 */
package com.briviria.live.ui.activity.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotLiveVideoActivity$$ViewInjector<T extends HotLiveVideoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If either id is missing, ButterKnife raises an error that names the quoted field.
        view = finder.findRequiredView(source, R.id.ht_fresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.ht_fresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ht_rlv, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.ht_rlv, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
