/*
 * Binds the search screen's views into fields of the target activity. It also sends clicks on the
 * confirm and cancel views to onViewClick. inject must run before the activity uses etSearch,
 * recyclerTopic or mRefreshLayout, and reset sets those three back to null so the views are
 * released.
 */
package com.briviria.live.ui.circle.newtopic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class SearchTopicActivity$$ViewInjector<T extends com.briviria.live.ui.circle.newtopic.SearchTopicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.recycler_topic, "field 'recyclerTopic'");
    target.recyclerTopic = finder.castView(view, R.id.recycler_topic, "field 'recyclerTopic'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    // Confirm and cancel are bound only for their clicks; no field keeps them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvSure, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClick(v);
        }
      });
  }

  @Override public void reset(T target) {
    target.etSearch = null;
    target.recyclerTopic = null;
    target.mRefreshLayout = null;
  }
}
