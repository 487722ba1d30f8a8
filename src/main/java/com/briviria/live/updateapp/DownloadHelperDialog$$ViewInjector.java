/*
 * Binds the three views of DownloadHelperDialog's layout into its fields. inject looks each id up
 * with findRequiredView, which fails when the view is absent, and casts it to the field's type.
 * reset nulls the same fields, and the dialog's callbacks then skip their updates through their
 * null checks.
 */
package com.briviria.live.updateapp;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class DownloadHelperDialog$$ViewInjector<T extends DownloadHelperDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_download_pb, "field 'dialogDownloadPb'");
    target.dialogDownloadPb = finder.castView(view, R.id.dialog_download_pb, "field 'dialogDownloadPb'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = finder.castView(view, R.id.tv_speed, "field 'tvSpeed'");
  }

  @Override public void reset(T target) {
    target.dialogDownloadPb = null;
    target.tvProgress = null;
    target.tvSpeed = null;
  }
}
