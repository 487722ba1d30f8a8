/*
 * Binds the push-order list screen's views from its layout into the activity's fields and wires
 * the back button's click to onViewClicked. inject must run before any of those fields is read,
 * and reset clears them again once the screen is torn down. Each lookup uses findRequiredView, so
 * a layout lacking one of these ids fails at bind time rather than leaving a null field.
 */
package com.briviria.live.ui.pushorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushOrderListActivity$$ViewInjector<T extends com.briviria.live.ui.pushorder.PushOrderListActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // ButterKnife's debouncing listener ignores further clicks until the current one is handled,
    // so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  /**
   * Nulls every field that inject set, so the activity stops referencing its views after
   * ButterKnife.reset is called from onDestroy.
   */
  @Override public void reset(T target) {
    target.backBtn = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.state_layout = null;
  }
}
