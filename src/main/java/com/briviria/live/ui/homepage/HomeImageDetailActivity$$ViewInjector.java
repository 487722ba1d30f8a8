/*
 * Binds the image-detail screen's views to its fields and sends taps on five views to a single
 * click handler. inject looks up each view by resource id in the source, casts it into the
 * matching field on the target, and for the back, comment-count, like-count, download and
 * comment-area views attaches a listener that calls onViewClicked with the tapped view. reset
 * nulls the fields again. inject has to run after the layout is inflated, since every lookup here
 * is required.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class HomeImageDetailActivity$$ViewInjector<T extends com.briviria.live.ui.homepage.HomeImageDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout missing
    // any of these views fails at inject time; the description string names the field or method in
    // that error.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // The listener captures the final target, so each tap reaches the activity that was injected;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTotalNum, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tvTotalNum, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum' and method 'onViewClicked'");
    target.tvCommentNum = finder.castView(view, R.id.tvCommentNum, "field 'tvCommentNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLikeNum, "field 'tvLikeNum' and method 'onViewClicked'");
    target.tvLikeNum = finder.castView(view, R.id.tvLikeNum, "field 'tvLikeNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This view is wired only for clicks, so no field is assigned and reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.llyComment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field set in inject so the activity no longer holds the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.banner = null;
    target.backBtn = null;
    target.tvTotalNum = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCommentNum = null;
    target.tvLikeNum = null;
    target.download = null;
  }
}
