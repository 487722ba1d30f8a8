/*
 * Binds the call center screen's views into the activity's fields and wires its close button.
 * inject finds each view by id in source and casts it to the field's type; a missing required view
 * fails there instead of leaving a field null. reset nulls the same fields so the activity stops
 * holding the views, and it needs the layout to be in place before inject runs.
 */
package com.briviria.live.ui.liveplayer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class CallCenterActivity$$ViewInjector<T extends com.briviria.live.ui.liveplayer.CallCenterActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_call_center_main, "field 'llCallCenterMain'");
    target.llCallCenterMain = finder.castView(view, R.id.ll_call_center_main, "field 'llCallCenterMain'");
    view = (View) finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
    target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
    view = (View) finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
    target.iv_2 = finder.castView(view, R.id.iv_2, "field 'iv_2'");
    view = (View) finder.findRequiredView(source, R.id.iv_3, "field 'iv_3'");
    target.iv_3 = finder.castView(view, R.id.iv_3, "field 'iv_3'");
    view = (View) finder.findRequiredView(source, R.id.go_home, "field 'go_home'");
    target.go_home = finder.castView(view, R.id.go_home, "field 'go_home'");
    view = (View) finder.findRequiredView(source, R.id.acc_line, "field 'accLine'");
    // accLine is declared as a plain View, so no cast is needed.
    target.accLine = view;
    view = (View) finder.findRequiredView(source, R.id.acc_bt_add_helper, "field 'accBtAddHelper'");
    target.accBtAddHelper = finder.castView(view, R.id.acc_bt_add_helper, "field 'accBtAddHelper'");
    view = (View) finder.findRequiredView(source, R.id.acc_layout_add_helper, "field 'accLayoutAddHelper'");
    target.accLayoutAddHelper = finder.castView(view, R.id.acc_layout_add_helper, "field 'accLayoutAddHelper'");
    view = (View) finder.findRequiredView(source, R.id.iv_finish, "field 'iv_finish' and method 'onViewClicked'");
    target.iv_finish = finder.castView(view, R.id.iv_finish, "field 'iv_finish'");
    // The debouncing listener filters rapid repeat clicks, then forwards the click to
    // onViewClicked, which closes the screen for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears every field set in inject; the click listener stays on the iv_finish view itself.
   */
  @Override public void reset(T target) {
    target.llCallCenterMain = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.go_home = null;
    target.accLine = null;
    target.accBtAddHelper = null;
    target.accLayoutAddHelper = null;
    target.iv_finish = null;
  }
}
