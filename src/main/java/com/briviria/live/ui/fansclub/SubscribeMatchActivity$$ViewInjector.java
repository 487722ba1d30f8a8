/*
 * Binds the subscribe-match screen's title, list, status layout and refresh layout onto the
 * activity, and wires clicks on the bark view to onViewClicked. The list field rv_anchor_game is
 * looked up under the recyclerView id, so the layout must use that id, not one matching the field
 * name. reset nulls only the four stored fields, because the bark view is kept by no field.
 */
package com.briviria.live.ui.fansclub;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeMatchActivity$$ViewInjector<T extends com.briviria.live.ui.fansclub.SubscribeMatchActivity>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_title_top = finder.castView(finder.findRequiredView(source, R.id.tv_title_top, "field 'tv_title_top'"), R.id.tv_title_top, "field 'tv_title_top'");
    target.rv_anchor_game = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'rv_anchor_game'"), R.id.recyclerView, "field 'rv_anchor_game'");
    target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // The description names only the method, since this view is never stored on the target.
    view = finder.findRequiredView(source, R.id.bark, "method 'onViewClicked'");
    // Repeat taps in quick succession are dropped, so finish runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void reset(T target) {
    target.tv_title_top = null;
    target.rv_anchor_game = null;
    target.stateLayout = null;
    target.refreshLayout = null;
  }
}
