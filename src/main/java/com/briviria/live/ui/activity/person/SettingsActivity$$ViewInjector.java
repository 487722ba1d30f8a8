/*
 * Binds the settings screen's views into SettingsActivity fields with ButterKnife and sends clicks
 * from twelve views to the activity's single onViewClicked handler. inject looks up each id in
 * source and casts the view to the field's type. For clickable rows and switches it also attaches
 * a debouncing listener. reset later nulls the same eighteen fields. The rl_change_line row gets a
 * click listener but no field, and seven other views get a field but no listener.
 */
package com.briviria.live.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

/**
 * T is generic so this injector also serves any subclass of SettingsActivity. The fields it writes
 * have no access modifier on the activity, which is why this class must stay in the same package.
 */
public class SettingsActivity$$ViewInjector<T extends com.briviria.live.ui.activity.person.SettingsActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted description names
   * the field or method. A layout without any of these ids therefore fails here, not later with a
   * null field. The local view is reused for every lookup that also needs a listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.on_off_fourg, "field 'onOffFourg' and method 'onViewClicked'");
    target.onOffFourg = finder.castView(view, R.id.on_off_fourg, "field 'onOffFourg'");
    // ButterKnife's DebouncingOnClickListener drops any click, on any view using it, that comes
    // before the main thread re-enables clicks after the previous one. A double tap therefore does
    // not run onViewClicked twice. The handler tells the views apart only by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.on_off_four_video, "field 'onOffFourVideo' and method 'onViewClicked'");
    target.onOffFourVideo = finder.castView(view, R.id.on_off_four_video, "field 'onOffFourVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.on_off_four_window_video, "field 'onOffWindowVideo' and method 'onViewClicked'");
    target.onOffWindowVideo = finder.castView(view, R.id.on_off_four_window_video, "field 'onOffWindowVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.on_off_backstage_play, "field 'onOffBackstagePlay' and method 'onViewClicked'");
    target.onOffBackstagePlay = finder.castView(view, R.id.on_off_backstage_play, "field 'onOffBackstagePlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five lines bind fields only, with no click listener. The three switches among them get
    // checked-change listeners in the activity's init instead.
    target.on_off_push = finder.castView(finder.findRequiredView(source, R.id.on_off_push, "field 'on_off_push'"), R.id.on_off_push, "field 'on_off_push'");
    target.signNoticalen = finder.castView(finder.findRequiredView(source, R.id.signNoticalen, "field 'signNoticalen'"), R.id.signNoticalen, "field 'signNoticalen'");
    target.gameNoticalen = finder.castView(finder.findRequiredView(source, R.id.gameNoticalen, "field 'gameNoticalen'"), R.id.gameNoticalen, "field 'gameNoticalen'");
    target.rlNetworkFourg = finder.castView(finder.findRequiredView(source, R.id.rl_network_fourg, "field 'rlNetworkFourg'"), R.id.rl_network_fourg, "field 'rlNetworkFourg'");
    target.tvCach = finder.castView(finder.findRequiredView(source, R.id.tv_cach, "field 'tvCach'"), R.id.tv_cach, "field 'tvCach'");
    view = finder.findRequiredView(source, R.id.rl_clear_cach, "field 'rlClearCach' and method 'onViewClicked'");
    target.rlClearCach = finder.castView(view, R.id.rl_clear_cach, "field 'rlClearCach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_phone, "field 'rl_change_phone' and method 'onViewClicked'");
    target.rl_change_phone = finder.castView(view, R.id.rl_change_phone, "field 'rl_change_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_suggestion_feedback, "field 'rlSuggestionFeedback' and method 'onViewClicked'");
    target.rlSuggestionFeedback = finder.castView(view, R.id.rl_suggestion_feedback, "field 'rlSuggestionFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCheckUpdata = finder.castView(finder.findRequiredView(source, R.id.tv_check_updata, "field 'tvCheckUpdata'"), R.id.tv_check_updata, "field 'tvCheckUpdata'");
    view = finder.findRequiredView(source, R.id.rl_check_updata, "field 'rlCheckUpdata' and method 'onViewClicked'");
    target.rlCheckUpdata = finder.castView(view, R.id.rl_check_updata, "field 'rlCheckUpdata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contactUsLayout, "field 'contactUsLayout' and method 'onViewClicked'");
    target.contactUsLayout = finder.castView(view, R.id.contactUsLayout, "field 'contactUsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_me, "field 'rlAboutMe' and method 'onViewClicked'");
    target.rlAboutMe = finder.castView(view, R.id.rl_about_me, "field 'rlAboutMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_out_btn, "field 'sign_out_btn' and method 'onViewClicked'");
    target.sign_out_btn = finder.castView(view, R.id.sign_out_btn, "field 'sign_out_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_current_line is stored in the field tvCurrentChannel. The two names differ, so
    // searching by one will not find the other.
    target.tvCurrentChannel = finder.castView(finder.findRequiredView(source, R.id.tv_current_line, "field 'tvCurrentChannel'"), R.id.tv_current_line, "field 'tvCurrentChannel'");
    // This row has a click listener but no field, so reset has nothing to clear for it.
    // onViewClicked opens the line-choice dialog for this id.
    view = finder.findRequiredView(source, R.id.rl_change_line, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field inject assigned so the activity stops holding the views. The click listeners
   * stay on the views themselves, and calling inject again reassigns every field.
   */
  @Override public void reset(T target) {
    target.onOffFourg = null;
    target.onOffFourVideo = null;
    target.onOffWindowVideo = null;
    target.onOffBackstagePlay = null;
    target.on_off_push = null;
    target.signNoticalen = null;
    target.gameNoticalen = null;
    target.rlNetworkFourg = null;
    target.tvCach = null;
    target.rlClearCach = null;
    target.rl_change_phone = null;
    target.rlSuggestionFeedback = null;
    target.tvCheckUpdata = null;
    target.rlCheckUpdata = null;
    target.contactUsLayout = null;
    target.rlAboutMe = null;
    target.sign_out_btn = null;
    target.tvCurrentChannel = null;
  }
}
