/*
 * Binds MicInteractiveDialog's mute and disconnect ImageViews and its tvAction label by view id,
 * casting each to the field type and failing with the quoted field description when an id is
 * missing from the layout, while reset nulls all three references.
 */
package com.briviria.live.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class MicInteractiveDialog$$ViewInjector<T extends com.briviria.live.ui.dialog.MicInteractiveDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mute, "field 'mMute'");
    target.mMute = finder.castView(view, R.id.mute, "field 'mMute'");
    view = finder.findRequiredView(source, R.id.disconnect, "field 'mDisconnect'");
    target.mDisconnect = finder.castView(view, R.id.disconnect, "field 'mDisconnect'");
    view = finder.findRequiredView(source, R.id.tvAction, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tvAction, "field 'tvAction'");
  }

  @Override public void reset(T target) {
    target.mMute = null;
    target.mDisconnect = null;
    target.tvAction = null;
  }
}
