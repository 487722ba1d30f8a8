/*
 * Binds MicConnectDialog's connect and cancel labels from the inflated view by id, failing with
 * the quoted field name when either id is missing. reset sets both fields back to null.
 */
package com.briviria.live.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class MicConnectDialog$$ViewInjector<T extends MicConnectDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.connect, "field 'mConnect'");
        target.mConnect = finder.castView(view, R.id.connect, "field 'mConnect'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    }

    @Override
    public void reset(T target) {
        target.mConnect = null;
        target.mCancel = null;
    }
}
