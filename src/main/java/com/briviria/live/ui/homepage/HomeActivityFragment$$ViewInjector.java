/*
 * Binds the fragment's mRefreshLayout and mRecyclerView fields to the required views with those
 * ids through ButterKnife's finder, and sets both fields back to null in reset so the views can be
 * released.
 */
package com.briviria.live.ui.homepage;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class HomeActivityFragment$$ViewInjector<T extends HomeActivityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
