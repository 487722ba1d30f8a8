/*
 * Binds the refresh layout and the recycler view of a match-list child fragment from its inflated
 * layout, and sets both fields back to null when the fragment's view is destroyed.
 */
package com.briviria.live.ui.activity.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveCollectRootFragment$$ViewInjector<T extends com.briviria.live.ui.activity.live.LiveCollectRootFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    /**
     * Clearing these fields is what makes the fragment's callbacks see a null refresh layout once
     * its view is gone.
     */
    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
