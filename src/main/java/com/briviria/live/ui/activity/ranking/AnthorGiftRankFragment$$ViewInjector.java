/*
 * Binds the gift-ranking fragment's refresh layout and ranking list fields to views found by id in
 * the given source. inject must run after the layout is inflated, because findRequiredView fails
 * when an id is absent. reset clears both fields so the fragment no longer holds those views once
 * they are torn down.
 */
package com.briviria.live.ui.activity.ranking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnthorGiftRankFragment$$ViewInjector<T extends AnthorGiftRankFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rankingRecyclerView, "field 'rankingRecyclerView'");
    target.rankingRecyclerView = (RecyclerView) finder.castView(view, R.id.rankingRecyclerView, "field 'rankingRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.rankingRecyclerView = null;
  }
}
