/*
 * Binds the views of a ChangeNameBottomDialog layout to its fields and routes clicks on three
 * views to its single onViewClicked handler. inject must run on an already inflated layout,
 * because every lookup uses findRequiredView and fails when an id is absent. reset undoes the
 * field bindings only.
 */
package com.briviria.live.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class ChangeNameBottomDialog$$ViewInjector<T extends com.briviria.live.ui.dialog.ChangeNameBottomDialog> implements ButterKnife.Injector<T> {
  /**
   * Each view is found and then cast to its field type, with a description naming the field or
   * method that needed it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cn_nickname, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.cn_nickname, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.cn_cost, "field 'mCost'");
    target.mCost = finder.castView(view, R.id.cn_cost, "field 'mCost'");
    view = finder.findRequiredView(source, R.id.cn_lack, "field 'mLack'");
    target.mLack = finder.castView(view, R.id.cn_lack, "field 'mLack'");
    view = finder.findRequiredView(source, R.id.cn_new_name, "field 'mNewName'");
    target.mNewName = finder.castView(view, R.id.cn_new_name, "field 'mNewName'");
    view = finder.findRequiredView(source, R.id.cn_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = finder.castView(view, R.id.cn_commit, "field 'mCommit'");
    // A debouncing listener ignores a second click that arrives before it re-enables, so one tap
    // cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cn_tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.cn_tips, "field 'mTips'");
    // cn_back and cn_exchange have no field and get only a click listener, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.cn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cn_exchange, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the six bound fields so the dialog stops referencing its views; the click listeners stay
   * attached to those views.
   */
  @Override public void reset(T target) {
    target.mNickName = null;
    target.mCost = null;
    target.mLack = null;
    target.mNewName = null;
    target.mCommit = null;
    target.mTips = null;
  }
}
