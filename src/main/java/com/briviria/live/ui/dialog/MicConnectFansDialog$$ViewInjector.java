/*
 * Binds the connect and cancel TextViews of MicConnectFansDialog by view id from the inflated
 * layout, casting each to the field type and failing with the quoted field description when the id
 * is absent, while reset nulls both references.
 */
package com.briviria.live.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class MicConnectFansDialog$$ViewInjector<T extends com.briviria.live.ui.dialog.MicConnectFansDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connect, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.connect, "field 'mConnect'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
  }

  @Override public void reset(T target) {
    target.mConnect = null;
    target.mCancel = null;
  }
}
