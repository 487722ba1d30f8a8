/*
 * Fills the four view fields of ExchangeHistoryActivity from its layout: inject finds each id with
 * findRequiredView and casts the view to the field's type. ButterKnife.inject in the activity runs
 * this, so the fields can be used only after that call.
 */
package com.briviria.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeHistoryActivity$$ViewInjector<T extends ExchangeHistoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.fdm_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.fdm_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears the same four references, so they must not be used again until inject runs once more.
   */
  @Override public void reset(T target) {
    target.ll1 = null;
    target.tvTime = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
