/*
 * Binds CommentListView's child views from its inflated layout and wires up their clicks. inject
 * looks up each required view by id and casts it into the matching target field. For the input box
 * and the emoji button it also attaches a debouncing listener that forwards to
 * target.onViewClicked. reset clears the same five fields.
 */
package com.briviria.live.ui.activity.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentListView$$ViewInjector<T extends CommentListView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The input box and the emoji button share one handler, which tells them apart by view id, so
    // these ids must match the cases in onViewClicked.
    view = finder.findRequiredView(source, R.id.etCommentInput, "field 'etCommentInput' and method 'onViewClicked'");
    target.etCommentInput = finder.castView(view, R.id.etCommentInput, "field 'etCommentInput'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.emojiBtn, "field 'emojiBtn' and method 'onViewClicked'");
    target.emojiBtn = finder.castView(view, R.id.emojiBtn, "field 'emojiBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    // The send button is bound as a field only; no click listener is attached to it here.
    view = finder.findRequiredView(source, R.id.sendBtn, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.sendBtn, "field 'sendBtn'");
  }

  /**
   * Reached through ButterKnife.reset. Afterwards the target's view fields are null, so any later
   * code must check them, as the target does for refreshLayout.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etCommentInput = null;
    target.emojiBtn = null;
    target.sendBtn = null;
  }
}
