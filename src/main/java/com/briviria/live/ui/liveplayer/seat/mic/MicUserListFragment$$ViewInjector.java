/*
 * Butter Knife injector for MicUserListFragment: inject finds the refresh layout and recycler view
 * in source and assigns them to the fragment's fields, and reset sets both fields back to null.
 */
package com.briviria.live.ui.liveplayer.seat.mic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MicUserListFragment$$ViewInjector<T extends MicUserListFragment>
        implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field if the id is missing from the
        // layout.
        view = finder.findRequiredView(source,R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");

        view = finder.findRequiredView(source,R.id.recyclerView, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.recyclerView, "field 'mRecycleView'");

    }

    @Override public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRecycleView = null;
    }

}
