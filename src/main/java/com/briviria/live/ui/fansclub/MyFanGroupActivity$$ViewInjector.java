/*
 * Binds the views of the fan-group screen onto its activity, wires the back button, and clears
 * those references again on reset. inject finds each required view by id in the source, casts it
 * to the field's type and stores it on the target. The back button also gets a click listener that
 * forwards to the activity's onViewClicked. reset nulls the same five fields, which is why the
 * activity's network callbacks null-check stateLayout and refreshLayout before using them.
 */
package com.briviria.live.ui.fansclub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFanGroupActivity$$ViewInjector<T extends com.briviria.live.ui.fansclub.MyFanGroupActivity>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description text
    // names both the field and the method that needed it.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // The debouncing listener drops rapid repeat clicks, so a burst of taps calls onViewClicked,
    // and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void reset(T target) {
    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.stateLayout = null;
    target.refreshLayout = null;
  }
}
