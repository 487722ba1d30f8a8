/*
 * Binds the ad image and the countdown text of SplashActivity to its ivAd and tvTime fields.
 * Clicks on both views go to target.onViewClicked, which tells them apart by view id.
 * DebouncingOnClickListener drops taps that arrive in quick succession.
 */
package com.briviria.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class SplashActivity$$ViewInjector<T extends com.briviria.live.ui.activity.SplashActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails when the id is absent from the source layout, naming the field and
   * method in its message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = (ImageView) finder.castView(view, R.id.iv_ad, "field 'ivAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the view references so the activity can be collected.
   */
  @Override public void reset(T target) {
    target.ivAd = null;
    target.tvTime = null;
  }
}
