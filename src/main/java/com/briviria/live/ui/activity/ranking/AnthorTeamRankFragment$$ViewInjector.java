/*
 * Binds the fragment's two views from its inflated layout: inject looks each one up by id, failing
 * when it is missing, and casts it into the fragment's package-visible field, while reset nulls
 * both fields so the fragment stops holding the views.
 */
package com.briviria.live.ui.activity.ranking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnthorTeamRankFragment$$ViewInjector<T extends AnthorTeamRankFragment> implements ButterKnife.Injector<T> {

  /**
   * Each view is found first and then cast to the field's type, so an id bound to the wrong widget
   * class fails at inject time rather than later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.rankingRecyclerView, "field 'rankingRecyclerView'");
    target.rankingRecyclerView = (RecyclerView) finder.castView(view, R.id.rankingRecyclerView, "field 'rankingRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.rankingRecyclerView = null;
  }
}
