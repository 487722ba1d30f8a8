/*
 * Binds the three views of TopicPostListFragment's layout to its postList, stateLayout and
 * mRefreshLayout fields when ButterKnife.inject runs, and clears them again on ButterKnife.reset.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class TopicPostListFragment$$ViewInjector<T extends com.briviria.live.ui.circle.TopicPostListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by id and then cast to the field's type. The quoted field text
        // labels the error if that id is absent from the view being searched.
        view = finder.findRequiredView(source, R.id.postList, "field 'postList'");
        target.postList = finder.castView(view, R.id.postList, "field 'postList'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    @Override public void reset(T target) {
        target.postList = null;
        target.stateLayout = null;
        target.mRefreshLayout = null;
    }
}
