/*
 * Binds PushOrderFragment's four view fields to views in its inflated layout and clears them
 * again. ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView call these two
 * methods.
 */
package com.briviria.live.ui.homepage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushOrderFragment$$ViewInjector<T extends PushOrderFragment> implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required, so a layout missing any of the four ids fails here instead of
     * leaving a null field. castView then assigns the found view to the field's declared type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
        target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
    }

    /**
     * Nulls the same four fields so the fragment keeps no views after its view is destroyed.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.frameLayout = null;
        target.mRefreshLayout = null;
        target.state_layout = null;
    }
}
