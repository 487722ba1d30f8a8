/*
 * Binds VipDetailActivity's layout to the activity: inject finds each view id in source through
 * the finder, casts and stores the two field views, and sends taps on the close and download icons
 * to onViewClick. Each lookup fails with its quoted description when the id is missing, and reset
 * later clears the fields.
 */
package com.briviria.live.ui.myaccount.club;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class VipDetailActivity$$ViewInjector<T extends com.briviria.live.ui.myaccount.club.VipDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vgdi_view_stub, "field 'viewStub'");
    target.viewStub = (ViewStub) finder.castView(view, R.id.vgdi_view_stub, "field 'viewStub'");
    view = finder.findRequiredView(source, R.id.rl_download, "field 'rlDownload'");
    target.rlDownload = (RelativeLayout) finder.castView(view, R.id.rl_download, "field 'rlDownload'");
    // The two icons get listeners but no fields; onViewClick separates them by view id, and the
    // debouncing listener filters rapid repeat taps.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_download, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    // Only the fields are cleared; the click listeners set in inject stay on their views.
    target.viewStub = null;
    target.rlDownload = null;
  }
}
