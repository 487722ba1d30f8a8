/*
 * Binds VipActivity's list, refresh container and status layout by resource id through
 * ButterKnife, casting each to its field's type. reset clears all three fields. No click listeners
 * are attached here, because VipActivity sets up its own row clicks.
 */
package com.briviria.live.ui.myaccount.club;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipActivity$$ViewInjector<T extends VipActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails with its field description if the layout has no view with that id.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
    }

    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.state_layout = null;
    }
}
