/*
 * Binds HomeCustomFragment's two views by id. inject looks up the refresh layout and the list in
 * the given source, casts each one and stores it in the target's package-private field. reset
 * clears both fields again.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class HomeCustomFragment$$ViewInjector<T extends HomeCustomFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    //noinspection unchecked
    target.mRefreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
    //noinspection unchecked
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * Nulls both view fields so the target no longer refers to the injected views.
   */
  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
