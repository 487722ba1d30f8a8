/*
 * Binds MicInviteDialog's four views by id: the header ImageView and the name, refuse and accept
 * TextViews. Each lookup is required and cast to the field type, and a missing id fails with the
 * quoted field description. reset nulls every one of the four references.
 */
package com.briviria.live.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class MicInviteDialog$$ViewInjector<T extends com.briviria.live.ui.dialog.MicInviteDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'vHeader'");
    target.vHeader = finder.castView(view, R.id.header, "field 'vHeader'");
    view = finder.findRequiredView(source, R.id.name, "field 'vName'");
    target.vName = finder.castView(view, R.id.name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.refuse, "field 'vRefuse'");
    target.vRefuse = finder.castView(view, R.id.refuse, "field 'vRefuse'");
    view = finder.findRequiredView(source, R.id.accept, "field 'vAccept'");
    target.vAccept = finder.castView(view, R.id.accept, "field 'vAccept'");
  }

  @Override public void reset(T target) {
    target.vHeader = null;
    target.vName = null;
    target.vRefuse = null;
    target.vAccept = null;
  }
}
