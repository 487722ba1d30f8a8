/*
 * Binds UserHomePageActivity's back button and title text, looked up by ID, when ButterKnife
 * injects it, and routes the back button's clicks to onViewClicked; reset sets both fields back to
 * null.
 */
package com.briviria.live.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class UserHomePageActivity$$ViewInjector<T extends com.briviria.live.ui.activity.UserHomePageActivity> implements ButterKnife.Injector<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // DebouncingOnClickListener drops clicks that follow each other before the main thread
    // re-enables it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onViewClicked();
        }
      });
    target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
  }

  @Override
  public void reset(T target) {
    target.backBtn = null;
    target.titleText = null;
  }
}
