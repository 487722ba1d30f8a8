/*
 * Binds the views of a CommentListView's inflated layout to its package-visible fields and sends
 * clicks on three of them to its onViewClicked method. inject looks up each id as a required view,
 * casts it to the field's type and stores it. reset clears the same six fields again so the target
 * stops holding the view hierarchy.
 */
package com.briviria.live.ui.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over the target, so the same injector also serves subclasses of CommentListView.
 */
public class CommentListView$$ViewInjector<T extends  CommentListView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when a required view is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.ivRecommend, "field 'ivRecommend' and method 'onViewClicked'");
    target.ivRecommend = finder.castView(view, R.id.ivRecommend, "field 'ivRecommend'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // being handled, so quick repeated taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout are only bound to fields and get no click handler.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.etCommentInput, "field 'etCommentInput' and method 'onViewClicked'");
    target.etCommentInput = finder.castView(view, R.id.etCommentInput, "field 'etCommentInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emojiBtn, "field 'emojiBtn' and method 'onViewClicked'");
    target.emojiBtn = finder.castView(view, R.id.emojiBtn, "field 'emojiBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // sendBtn is only bound; it gets no click handler here.
    target.sendBtn = finder.castView(finder.findRequiredView(source, R.id.sendBtn, "field 'sendBtn'"), R.id.sendBtn, "field 'sendBtn'");
  }

  /**
   * Nulls exactly the six fields that inject set; CommentListView reaches this through
   * ButterKnife.reset in its destroy hook.
   */
  @Override public void reset(T target) {
    target.ivRecommend = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etCommentInput = null;
    target.emojiBtn = null;
    target.sendBtn = null;
  }
}
