/*
 * Wires CircleListFragment's mRefreshLayout and mRecyclerView to the views with ids mRefreshLayout
 * and circleList through ButterKnife. reset sets both fields back to null.
 */
package com.briviria.live.ui.circle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleListFragment$$ViewInjector<T extends  CircleListFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is not in the inflated
        // layout.
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.circleList, "field 'mRecyclerView'"), R.id.circleList, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
