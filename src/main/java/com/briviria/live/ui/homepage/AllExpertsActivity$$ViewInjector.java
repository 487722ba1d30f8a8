/*
 * Binds the three views that AllExpertsActivity uses and releases them again. inject looks up
 * recyclerView, refreshLayout and state_layout by id through the Finder, using findRequiredView,
 * and casts each view to its field's type; the quoted field name labels any failure. reset sets
 * the same three fields back to null so the activity no longer holds them.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllExpertsActivity$$ViewInjector<T extends AllExpertsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.state_layout = null;
    }

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.state_layout = (MultipleStatusLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'"), R.id.state_layout, "field 'state_layout'");
    }
}
