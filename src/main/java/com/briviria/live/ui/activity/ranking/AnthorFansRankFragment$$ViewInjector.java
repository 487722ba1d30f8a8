/*
 * Binds the fragment's two view fields. inject looks up each required view by id in the source and
 * casts it into the target field, so a missing id fails at bind time. reset nulls both fields so
 * the fragment no longer holds the views.
 */
package com.briviria.live.ui.activity.ranking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnthorFansRankFragment$$ViewInjector<T extends AnthorFansRankFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rankingRecyclerView, "field 'rankingRecyclerView'");
        target.rankingRecyclerView = finder.castView(view, R.id.rankingRecyclerView, "field 'rankingRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.rankingRecyclerView = null;
    }
}
