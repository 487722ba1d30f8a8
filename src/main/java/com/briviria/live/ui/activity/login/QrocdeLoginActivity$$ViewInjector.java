/*
 * Binds the QR-code login layout's three views to QrocdeLoginActivity's fields. Each id must exist
 * in source, and each view is cast to its field's type, either TextView or LinearLayout. No click
 * listeners are attached here; the activity sets its own in initData. reset nulls all three
 * fields.
 */
package com.briviria.live.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class QrocdeLoginActivity$$ViewInjector<T extends QrocdeLoginActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
        target.tv_login = (TextView) finder.castView(view, R.id.tv_login, "field 'tv_login'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
        target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
        target.ll_back = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'll_back'");
      }

  @Override public void reset(T target) {
    target.tv_login = null;
    target.tv_cancel = null;
    target.ll_back = null;
  }
}
