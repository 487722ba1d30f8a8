/*
 * Binds PostListFragment's post list, state layout and refresh layout from its inflated view into
 * the fragment's fields. Binding fails with the quoted description if an id is missing or has the
 * wrong type. reset nulls the same three fields.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostListFragment$$ViewInjector<T extends PostListFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.postList = (CirclePostListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.postList, "field 'postList'"),
                R.id.postList,
                "field 'postList'");
        // The layout id state_layout maps to the field stateLayout, so the id and the description
        // string are changed separately.
        target.stateLayout = (MultipleStatusLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"),
                R.id.state_layout, "field 'stateLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"),
                R.id.mRefreshLayout,
                "field 'mRefreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.postList = null;
        target.stateLayout = null;
        target.mRefreshLayout = null;
    }
}
