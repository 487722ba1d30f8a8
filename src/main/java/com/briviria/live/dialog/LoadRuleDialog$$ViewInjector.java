/*
 * Binds the dialog's title and info TextViews by id into its fields and routes clicks on the
 * cancel view to its onViewClicked; reset clears the two fields.
 */
package com.briviria.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class LoadRuleDialog$$ViewInjector<T extends com.briviria.live.dialog.LoadRuleDialog>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error instead of returning null when the layout lacks the id.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
        target.tv_info = (TextView) finder.castView(view, R.id.tv_info, "field 'tv_info'");
        // The cancel view is fetched only to attach the listener and is not stored, so reset has
        // only two fields to clear.
        view = finder.findRequiredView(source, R.id.iv_dialog_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tv_title = null;
        target.tv_info = null;
    }
}
