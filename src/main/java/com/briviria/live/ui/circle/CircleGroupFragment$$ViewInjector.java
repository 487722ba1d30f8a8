/*
 * Binds the fragment's refresh layout and list container from its inflated view by id, and reset
 * clears both references so the fragment stops holding the views.
 */
package com.briviria.live.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class CircleGroupFragment$$ViewInjector<T extends CircleGroupFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the layout, and its message names the
    // field.
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mContainer = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
  }

  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mContainer = null;
  }
}
