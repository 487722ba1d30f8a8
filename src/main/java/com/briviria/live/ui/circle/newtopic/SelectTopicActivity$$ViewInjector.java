/*
 * Binds the select screen's views into fields of the target activity. Clicks on tvOther, tvCancel,
 * tvSure and llySearch all go to a single onViewClick, which tells them apart by view id. inject
 * must run before the activity uses these fields; reset nulls all seven fields so the views are
 * released.
 */
package com.briviria.live.ui.circle.newtopic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class SelectTopicActivity$$ViewInjector<T extends com.briviria.live.ui.circle.newtopic.SelectTopicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of these four views is both kept as a field and given a click listener, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.tvOther, "field 'tvOther' and method 'onViewClick'");
    target.tvOther = finder.castView(view, R.id.tvOther, "field 'tvOther'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClick'");
    target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    // The two lists and the refresh layout are only bound to fields; their listeners are set by
    // the activity.
    view = finder.findRequiredView(source, R.id.recycler_topic, "field 'recyclerTopic'");
    target.recyclerTopic = finder.castView(view, R.id.recycler_topic, "field 'recyclerTopic'");
    view = finder.findRequiredView(source, R.id.recycler_type, "field 'recyclerType'");
    target.recyclerType = finder.castView(view, R.id.recycler_type, "field 'recyclerType'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.llySearch, "field 'llySearch' and method 'onViewClick'");
    target.llySearch = finder.castView(view, R.id.llySearch, "field 'llySearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
  }

  /**
   * Clears every field set by inject, including the four clickable views, whose click listeners
   * stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.tvOther = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.recyclerTopic = null;
    target.recyclerType = null;
    target.mRefreshLayout = null;
    target.llySearch = null;
  }
}
