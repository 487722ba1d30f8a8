/*
 * Binds VipActivityFragment's recycler view, refresh layout and status layout by id from the given
 * source. If a required view is absent, it fails with a message naming the field. castView turns
 * each found view into the field's type, and reset sets all three fields back to null.
 */
package com.briviria.live.ui.myaccount.club;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipActivityFragment$$ViewInjector<T extends VipActivityFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
    }

    /**
     * After this runs, the fragment's callbacks can still fire, which is why they null-check
     * mRefreshLayout and state_layout.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.state_layout = null;
    }
}
