/*
 * ButterKnife injector that binds the required container frame of LittleHelperActivity. It fails
 * when the id is missing, and reset nulls the field again.
 */
package com.briviria.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class LittleHelperActivity$$ViewInjector<T extends LittleHelperActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'container'");
    }

    @Override
    public void reset(T target) {
        target.container = null;
    }
}
