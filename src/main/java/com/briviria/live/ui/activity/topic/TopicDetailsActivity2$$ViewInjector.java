/*
 * Binds the views of TopicDetailsActivity2's layout into the activity's fields, wires two click
 * handlers, and later clears those fields again. inject looks up each view by id in the source
 * with findRequiredView, casts it to the field's type and stores it on the target. The views at
 * hth_recommend and fab also get a debouncing listener that forwards to the target's onViewClick.
 * reset nulls the same fourteen fields that inject filled.
 */
package com.briviria.live.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class TopicDetailsActivity2$$ViewInjector<T extends com.briviria.live.ui.activity.topic.TopicDetailsActivity2> implements ButterKnife.Injector<T> {
  /**
   * The string passed with each lookup names the field (and method) for the error ButterKnife
   * raises when a required view is missing. A removed or renamed id therefore fails here, at
   * injection, rather than later as a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.natureTableLayout, "field 'mTableLayout'");
    target.mTableLayout = finder.castView(view, R.id.natureTableLayout, "field 'mTableLayout'");
    view = finder.findRequiredView(source, R.id.natureViewPager, "field 'nativeViewPager'");
    target.nativeViewPager = finder.castView(view, R.id.natureViewPager, "field 'nativeViewPager'");
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.ivBackground, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.hth_recommend, "field 'ivRecommend' and method 'onViewClick'");
    target.ivRecommend = finder.castView(view, R.id.hth_recommend, "field 'ivRecommend'");
    // The listener goes on the same view that was stored in ivRecommend, so the field and the
    // click route always refer to one view. DebouncingOnClickListener drops rapid repeat clicks
    // before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvDiscussion, "field 'tvDiscussion'");
    target.tvDiscussion = finder.castView(view, R.id.tvDiscussion, "field 'tvDiscussion'");
    view = finder.findRequiredView(source, R.id.tvHeat, "field 'tvHeat'");
    target.tvHeat = finder.castView(view, R.id.tvHeat, "field 'tvHeat'");
    view = finder.findRequiredView(source, R.id.ivHot, "field 'ivHot'");
    target.ivHot = finder.castView(view, R.id.ivHot, "field 'ivHot'");
    view = finder.findRequiredView(source, R.id.tvHotNo, "field 'tvHotNo'");
    target.tvHotNo = finder.castView(view, R.id.tvHotNo, "field 'tvHotNo'");
    view = finder.findRequiredView(source, R.id.fab, "field 'btnFab' and method 'onViewClick'");
    target.btnFab = finder.castView(view, R.id.fab, "field 'btnFab'");
    // Same forwarding as for hth_recommend; onViewClick tells the two apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulls every field inject assigned, so the target stops holding references to the views; the
   * click listeners are not removed from the views themselves.
   */
  @Override public void reset(T target) {
    target.appBarLayout = null;
    target.mToolbar = null;
    target.mTableLayout = null;
    target.nativeViewPager = null;
    target.ivBackground = null;
    target.ivRecommend = null;
    target.ivHead = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvDiscussion = null;
    target.tvHeat = null;
    target.ivHot = null;
    target.tvHotNo = null;
    target.btnFab = null;
  }
}
