/*
 * Binds the views of a SharePosterDialogFragment from an inflated layout into its package-visible
 * fields and wires their clicks. inject looks up each id with findRequiredView and casts it into
 * the matching field. For the six button views it also attaches a DebouncingOnClickListener that
 * forwards to the target's single onViewClicked, which branches on the view id. reset nulls all
 * nine fields. The fragment calls inject in onCreateDialog and reset in onDestroyView.
 */
package com.briviria.live.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class SharePosterDialogFragment$$ViewInjector<T extends com.briviria.live.dialog.SharePosterDialogFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners capture only target and receive the
    // clicked view as their own parameter, so reassigning this local does not affect them.
    View view;
    view = (View) finder.findRequiredView(source, R.id.posterLayout, "field 'posterLayout'");
    target.posterLayout = finder.castView(view, R.id.posterLayout, "field 'posterLayout'");
    view = (View) finder.findRequiredView(source, R.id.posterBg, "field 'posterBg'");
    target.posterBg = finder.castView(view, R.id.posterBg, "field 'posterBg'");
    view = (View) finder.findRequiredView(source, R.id.posterQrCode, "field 'posterQrCode'");
    target.posterQrCode = finder.castView(view, R.id.posterQrCode, "field 'posterQrCode'");
    view = (View) finder.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    // The debouncing listener ignores a second click that arrives in quick succession, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.pengyouquan, "field 'pengyouquan' and method 'onViewClicked'");
    target.pengyouquan = finder.castView(view, R.id.pengyouquan, "field 'pengyouquan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.kongjiang, "field 'kongjiang' and method 'onViewClicked'");
    target.kongjiang = finder.castView(view, R.id.kongjiang, "field 'kongjiang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'onViewClicked'");
    target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.posterLayout = null;
    target.posterBg = null;
    target.posterQrCode = null;
    target.weixin = null;
    target.pengyouquan = null;
    target.qq = null;
    target.kongjiang = null;
    target.weibo = null;
    target.cancelBtn = null;
  }
}
