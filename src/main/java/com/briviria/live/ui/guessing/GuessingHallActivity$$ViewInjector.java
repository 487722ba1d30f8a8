/*
 * Wires the guessing hall layout into GuessingHallActivity: each view is found by id in source,
 * cast to the field's type and assigned onto target. Seven of the views also get a click listener
 * that forwards to target.onViewClicked. reset undoes the assignments. inject must run before the
 * activity touches any of these fields, and after reset they are null again.
 */
package com.briviria.live.ui.guessing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class GuessingHallActivity$$ViewInjector<T extends com.briviria.live.ui.guessing.GuessingHallActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required, so a layout missing any of these ids stops injection with an
   * error naming the field. That error uses the description string passed alongside the id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // The debouncing listener drops clicks that arrive in quick succession, then passes the
    // clicked view to onViewClicked. That method tells the buttons apart by view id, so one
    // handler serves all seven clickable views that repeat this pattern.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // diamond and the four views from guessingRollLayout onward are only assigned; they get no
    // click listener here.
    view = finder.findRequiredView(source, R.id.diamond, "field 'diamond'");
    target.diamond = finder.castView(view, R.id.diamond, "field 'diamond'");
    view = finder.findRequiredView(source, R.id.diamondLayout, "field 'diamondLayout' and method 'onViewClicked'");
    target.diamondLayout = finder.castView(view, R.id.diamondLayout, "field 'diamondLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mall, "field 'mall' and method 'onViewClicked'");
    target.mall = finder.castView(view, R.id.mall, "field 'mall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = finder.castView(view, R.id.record, "field 'record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ranking, "field 'ranking' and method 'onViewClicked'");
    target.ranking = finder.castView(view, R.id.ranking, "field 'ranking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
    target.rule = finder.castView(view, R.id.rule, "field 'rule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.guessingRollLayout, "field 'guessingRollLayout'");
    target.guessingRollLayout = finder.castView(view, R.id.guessingRollLayout, "field 'guessingRollLayout'");
    // castView converts the found view to the field's declared type. With the field declared as a
    // ViewFlipper, the layout's guessingRollVf view must be one, or the cast fails during
    // injection.
    view = finder.findRequiredView(source, R.id.guessingRollVf, "field 'guessingRollVf'");
    target.guessingRollVf = finder.castView(view, R.id.guessingRollVf, "field 'guessingRollVf'");
    view = finder.findRequiredView(source, R.id.guessingListView, "field 'guessingListView'");
    target.guessingListView = finder.castView(view, R.id.guessingListView, "field 'guessingListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls all thirteen fields set by inject so the target stops holding the views. Click listeners
   * already attached to those views are not removed here.
   */
  @Override public void reset(T target) {
    target.title_bar = null;
    target.backBtn = null;
    target.loginBtn = null;
    target.diamond = null;
    target.diamondLayout = null;
    target.mall = null;
    target.record = null;
    target.ranking = null;
    target.rule = null;
    target.guessingRollLayout = null;
    target.guessingRollVf = null;
    target.guessingListView = null;
    target.refreshLayout = null;
  }
}
