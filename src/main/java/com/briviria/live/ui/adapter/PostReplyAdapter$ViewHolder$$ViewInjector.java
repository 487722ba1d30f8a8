/*
 * Fills the six view fields of PostReplyAdapter.ViewHolder from a row view by resource id, and
 * clears them again on reset. ButterKnife.inject in the holder's constructor drives it.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class PostReplyAdapter$ViewHolder$$ViewInjector<T extends PostReplyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.ivHead, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.commentInfo, "field 'commentInfo'");
    target.commentInfo = finder.castView(view, R.id.commentInfo, "field 'commentInfo'");
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    view = finder.findRequiredView(source, R.id.grade, "field 'grade'");
    target.grade = finder.castView(view, R.id.grade, "field 'grade'");
  }

  /**
   * Drops every view reference, so the holder no longer points at the row's views.
   */
  @Override public void reset(T target) {
    target.itemLayout = null;
    target.avatar = null;
    target.username = null;
    target.commentInfo = null;
    target.level = null;
    target.grade = null;
  }
}
