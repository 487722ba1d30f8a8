/*
 * Binds the fragment's recyclerView field to the required view with id recyclerView through
 * ButterKnife's finder, and sets it back to null in reset.
 */
package com.briviria.live.ui.homepage;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class ExpertTopFragment$$ViewInjector<T extends ExpertTopFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
