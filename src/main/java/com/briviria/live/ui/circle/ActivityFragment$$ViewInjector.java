/*
 * Sets ActivityFragment's mRefreshLayout and mRecyclerView from the views with those ids, cast to
 * their types, and nulls both in reset. Both ids are required, so inject fails if the layout lacks
 * either of them.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFragment$$ViewInjector<T extends ActivityFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    @Override public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
