/*
 * Binds eight child views of the inflated CupCountdownView layout to the matching package-private
 * fields, looking each up by resource id. Every lookup goes through findRequiredView, which throws
 * when the id is absent. castView then converts the view to the field's declared type.
 * CupCountdownView starts the binding with ButterKnife.inject(this), and reset clears the same
 * eight fields.
 */
package com.briviria.live.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class CupCountdownView$$ViewInjector<T extends CupCountdownView> implements ButterKnife.Injector<T> {
  /**
   * The source is the view being bound, so lookups search its own inflated children. The quoted
   * field names only feed the error message when a view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.world_cup_layout, "field 'flCupLayout'");
    target.flCupLayout = finder.castView(view, R.id.world_cup_layout, "field 'flCupLayout'");
    view = finder.findRequiredView(source, R.id.ll_cup_countdown_layout, "field 'llCupCountdownLayout'");
    target.llCupCountdownLayout = finder.castView(view, R.id.ll_cup_countdown_layout, "field 'llCupCountdownLayout'");
    view = finder.findRequiredView(source, R.id.tv_cup_day, "field 'tvCupDay'");
    target.tvCupDay = finder.castView(view, R.id.tv_cup_day, "field 'tvCupDay'");
    view = finder.findRequiredView(source, R.id.tv_cup_hour, "field 'tvCupHour'");
    target.tvCupHour = finder.castView(view, R.id.tv_cup_hour, "field 'tvCupHour'");
    view = finder.findRequiredView(source, R.id.tv_cup_minute, "field 'tvCupMinute'");
    target.tvCupMinute = finder.castView(view, R.id.tv_cup_minute, "field 'tvCupMinute'");
    view = finder.findRequiredView(source, R.id.tv_cup_second, "field 'tvCupSecond'");
    target.tvCupSecond = finder.castView(view, R.id.tv_cup_second, "field 'tvCupSecond'");
    view = finder.findRequiredView(source, R.id.ll_cup_started_layout, "field 'llCupStartedLayout'");
    target.llCupStartedLayout = finder.castView(view, R.id.ll_cup_started_layout, "field 'llCupStartedLayout'");
    view = finder.findRequiredView(source, R.id.tv_cup_started_day, "field 'tvCupStartedDay'");
    target.tvCupStartedDay = finder.castView(view, R.id.tv_cup_started_day, "field 'tvCupStartedDay'");
  }

  /**
   * Nulls every field set in inject, which releases the references to the child views.
   */
  @Override public void reset(T target) {
    target.flCupLayout = null;
    target.llCupCountdownLayout = null;
    target.tvCupDay = null;
    target.tvCupHour = null;
    target.tvCupMinute = null;
    target.tvCupSecond = null;
    target.llCupStartedLayout = null;
    target.tvCupStartedDay = null;
  }
}
