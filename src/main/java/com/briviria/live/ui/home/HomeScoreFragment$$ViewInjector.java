/*
 * Binds the web frame and the refresh layout of a HomeScoreFragment by id, each with a required
 * lookup and a typed cast; reset nulls both fields again.
 */
package com.briviria.live.ui.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeScoreFragment$$ViewInjector<T extends com.briviria.live.ui.home.HomeScoreFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_web, "field 'flWeb'");
    target.flWeb = (FrameLayout) finder.castView(view, R.id.fl_web, "field 'flWeb'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.flWeb = null;
    target.refreshLayout = null;
  }
}
