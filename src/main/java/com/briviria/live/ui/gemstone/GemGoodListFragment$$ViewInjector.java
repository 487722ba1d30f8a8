/*
 * Looks up the fragment's refresh layout and recycler view by id in the inflated view and assigns
 * them to its fields; reset clears them again.
 */
package com.briviria.live.ui.gemstone;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class GemGoodListFragment$$ViewInjector<T extends com.briviria.live.ui.gemstone.GemGoodListFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent. The quoted field name is used only in that
        // failure message.
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        // After reset both fields are null. This is why the fragment null-checks mRefreshLayout in
        // callbacks that may arrive later.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
