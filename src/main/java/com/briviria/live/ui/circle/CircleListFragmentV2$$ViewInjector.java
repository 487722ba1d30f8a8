/*
 * Binds the fragment's refresh layout and category RecyclerView to their views by resource id
 * through ButterKnife, failing with the field name if a view is missing; reset clears both
 * references.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleListFragmentV2$$ViewInjector<T extends CircleListFragmentV2> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The target fields are package-private, so this injector in the same package can assign
        // them.
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"),
                R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.circleList, "field 'mRecyclerView'"),
                R.id.circleList, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
