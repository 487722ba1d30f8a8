/*
 * Binds the follow fragment's views from the layout source into its fields and wires up click
 * handling. inject looks up each id as a required view, casts it to the field's type and stores
 * it. For the three clickable ids, it also attaches a debouncing listener that passes the clicked
 * view to the fragment's onViewClicked. reset nulls every bound field again, so it belongs with
 * the teardown of the fragment's view.
 */
package com.briviria.live.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class HomeFollowFragment$$ViewInjector<T extends com.briviria.live.ui.homepage.HomeFollowFragment> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails when the id is absent from the source, and the quoted text names the
   * field and method in that failure message. castView converts the found view to the declared
   * type of the field it is stored in.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_unfollow, "field 'mLlUnfollow'");
    target.mLlUnfollow = finder.castView(view, R.id.ll_unfollow, "field 'mLlUnfollow'");
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'mLlFollow'");
    target.mLlFollow = finder.castView(view, R.id.ll_follow, "field 'mLlFollow'");
    view = finder.findRequiredView(source, R.id.ll_change, "field 'mLlChange'");
    target.mLlChange = finder.castView(view, R.id.ll_change, "field 'mLlChange'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = finder.castView(view, R.id.tv_change, "field 'mTvChange'");
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circleMoreBtn, "field 'circleMoreBtn' and method 'onViewClicked'");
    target.circleMoreBtn = finder.castView(view, R.id.circleMoreBtn, "field 'circleMoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addCircleImage, "field 'addCircleImage' and method 'onViewClicked'");
    target.addCircleImage = finder.castView(view, R.id.addCircleImage, "field 'addCircleImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.followRv, "field 'followRv'");
    target.followRv = finder.castView(view, R.id.followRv, "field 'followRv'");
    // The field recyclerView is bound to the id RecyclerView, which is separate from followRv and
    // rvUnFollow.
    view = finder.findRequiredView(source, R.id.RecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.RecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rvUnFollow, "field 'rvUnFollow'");
    target.rvUnFollow = finder.castView(view, R.id.rvUnFollow, "field 'rvUnFollow'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Clears the same ten fields that inject sets. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mLlUnfollow = null;
    target.mLlFollow = null;
    target.mLlChange = null;
    target.mTvChange = null;
    target.circleMoreBtn = null;
    target.addCircleImage = null;
    target.followRv = null;
    target.recyclerView = null;
    target.rvUnFollow = null;
    target.mRefreshLayout = null;
  }
}
