/*
 * Looks up the two views a UserIcoListFragment needs from the given source and stores them in its
 * fields; reset clears those fields again.
 */
package com.briviria.live.ui.icolist;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class UserIcoListFragment$$ViewInjector<T extends UserIcoListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id, so both ids
    // must exist in the fragment layout.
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
