/*
 * Binds the layout view with id mCommentListView to the fragment's field, failing if the view is
 * missing, and clears that field on reset.
 */
package com.briviria.live.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class CommentListFragment$$ViewInjector<T extends CommentListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mCommentListView, "field 'mCommentListView'");
    target.mCommentListView = finder.castView(view, R.id.mCommentListView, "field 'mCommentListView'");
  }

  /**
   * Dropping the reference lets the view be released while the fragment lives on.
   */
  @Override public void reset(T target) {
    target.mCommentListView = null;
  }
}
