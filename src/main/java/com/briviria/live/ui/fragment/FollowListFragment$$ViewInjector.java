/*
 * Binds FollowListFragment's views for ButterKnife. inject looks up R.id.mRefreshLayout and
 * R.id.followList in the source, casts them into mRefreshLayout and mRecyclerView, and fails when
 * either is missing. reset sets both fields back to null so the fragment no longer holds its
 * views.
 */
package com.briviria.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowListFragment$$ViewInjector<T extends FollowListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.followList, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.followList, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
