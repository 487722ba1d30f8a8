/*
 * Binds the views of a CommentView after its layout is inflated and removes those bindings again.
 * inject looks up each child by id in source, casts it, and stores it in the matching field of
 * target. On five of those views it installs a click listener that forwards to
 * target.onViewClicked, so a single switch on the view id handles every tap. reset clears the same
 * fields, so it must run only after inject has filled them.
 */
package com.briviria.live.ui.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class CommentView$$ViewInjector<T extends com.briviria.live.ui.comment.CommentView> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails when the id is missing from the inflated layout. The
   * description string says which field or method needed that view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ivRecommend is both stored in a field and clickable, so the same view reference is used for
    // the cast and for the listener.
    view = finder.findRequiredView(source, R.id.ivRecommend, "field 'ivRecommend' and method 'onViewClicked'");
    target.ivRecommend = finder.castView(view, R.id.ivRecommend, "field 'ivRecommend'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so quick repeat taps do not run onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.etCommentInput, "field 'etCommentInput' and method 'onViewClicked'");
    target.etCommentInput = finder.castView(view, R.id.etCommentInput, "field 'etCommentInput'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commentInputLayout, "field 'commentInputLayout'");
    target.commentInputLayout = finder.castView(view, R.id.commentInputLayout, "field 'commentInputLayout'");
    view = finder.findRequiredView(source, R.id.llInput, "field 'llInput'");
    target.llInput = finder.castView(view, R.id.llInput, "field 'llInput'");
    view = finder.findRequiredView(source, R.id.tvFunction, "field 'tvFunction' and method 'onViewClicked'");
    target.tvFunction = finder.castView(view, R.id.tvFunction, "field 'tvFunction'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
    view = finder.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = finder.castView(view, R.id.sendBtn, "field 'sendBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // emojiBtn gets only a click listener and no field, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.emojiBtn, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that inject assigned. The views stay attached, and the click listeners set
   * on them are left as they are.
   */
  @Override public void reset(T target) {
    target.ivRecommend = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etCommentInput = null;
    target.commentInputLayout = null;
    target.llInput = null;
    target.tvFunction = null;
    target.state_layout = null;
    target.sendBtn = null;
  }
}
