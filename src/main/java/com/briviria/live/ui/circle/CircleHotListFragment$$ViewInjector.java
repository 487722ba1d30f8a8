/*
 * Looks up the hot-ranking fragment's recycler view, status layout and refresh layout by id and
 * assigns them to its fields. Reset nulls all three, and the fragment's success callback checks
 * two of them before touching any views.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class CircleHotListFragment$$ViewInjector<T extends CircleHotListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails if its id is missing, so all three views must exist in
    // fragment_circle_ranking.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.stateLayout = null;
    target.refreshLayout = null;
  }
}
