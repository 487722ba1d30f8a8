/*
 * Binds the views of PufferDetailActivity for ButterKnife. inject looks up each required view by
 * id in the source, casts it and stores it in the matching field of the target, and reset sets
 * those same four fields back to null. The two image views also get a debouncing click listener
 * that forwards to the target's onViewClicked, so both share one handler that branches on the view
 * id.
 */
package com.briviria.live.ui.activity.puffer;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PufferDetailActivity$$ViewInjector<T extends PufferDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // PufferDetailActivity.ivRecommend
    view = finder.findRequiredView(source, R.id.ivRecommend, "field 'ivRecommend' and method 'onViewClicked'");
    target.ivRecommend = (ImageView)finder.castView(view, R.id.ivRecommend, "field 'ivRecommend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    // PufferDetailActivity.ivBack
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView)finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    // PufferDetailActivity.mRefreshLayout
    target.mRefreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
    // PufferDetailActivity.mRecyclerView
    target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * Clears only the fields that inject assigned; the click listeners already set on the views are
   * left in place.
   */
  @Override public void reset(T target) {
    target.ivRecommend = null;
    target.ivBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
