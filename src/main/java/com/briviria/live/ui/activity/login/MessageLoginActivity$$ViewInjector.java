/*
 * Binds the message-login layout's views to MessageLoginActivity's fields and sends their clicks
 * to its onViewClicked. inject finds each required view by resource id in source, casts it to the
 * field's widget type and assigns it. Four of those views also get a debouncing click listener
 * that passes the clicked view to target.onViewClicked, which then switches on the view id. reset
 * nulls every field that inject assigned, so the fields are only usable between the two calls.
 */
package com.briviria.live.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class MessageLoginActivity$$ViewInjector<T extends MessageLoginActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids makes
     * inject throw, and the quoted text names the field in the error. castView does the same check
     * for a view whose widget type does not match the field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.getMsgCode, "field 'tvVerificationCode' and method 'onViewClicked'");
        target.tvVerificationCode = (TextView) finder.castView(view, R.id.getMsgCode, "field 'tvVerificationCode'");
        // A DebouncingOnClickListener drops taps that come in quick succession, so a fast double
        // tap on the code button does not start two captcha flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        // tv_area_code is cast to CheckBox, so the layout must declare a CheckBox, or a subclass
        // of it, under this id.
        target.tvAreaCode = (CheckBox) finder.castView(view, R.id.tv_area_code, "field 'tvAreaCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // tv_agree gets only a field and no listener here; its clickable part comes from spans the
        // activity builds in initAgreementText.
        view = finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree'");
        target.tv_agree = (TextView) finder.castView(view, R.id.tv_agree, "field 'tv_agree'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
        target.tv_login = (Button) finder.castView(view, R.id.tv_login, "field 'tv_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
      }

  /**
   * Nulls the same seven fields that inject set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.tvVerificationCode = null;
    target.tvAreaCode = null;
    target.tv_right = null;
    target.tv_agree = null;
    target.tv_login = null;
  }
}
