/*
 * Binds HotTopicActivity's refresh layout and list view to views found by id in the given source,
 * and clears both fields again on reset.
 */
package com.briviria.live.ui.activity.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 热门话题
 */
public class HotTopicActivity$$ViewInjector<T extends HotTopicActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView uses the quoted field description in the error it raises when the id is
        // absent, and castView converts the result to the field's type.
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ht_fresh_layout, "field 'mRefreshLayout'"), R.id.ht_fresh_layout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ht_rlv, "field 'mRecyclerView'"), R.id.ht_rlv, "field 'mRecyclerView'");

    }

    @Override
    public void reset(T target) {

        // Nulling both fields drops the activity's references to its views once it is unbound.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
