/*
 * Binds the dialog's hotLiveTop field to the view with that id in its layout, throwing if it is
 * absent, and sets the field back to null in reset.
 */
package com.briviria.live.ui.shortvideo;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class VideoCollectionDialog$$ViewInjector<T extends VideoCollectionDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hotLiveTop, "field 'hotLiveTop'");
        target.hotLiveTop = finder.castView(view, R.id.hotLiveTop, "field 'hotLiveTop'");
    }

    @Override
    public void reset(T target) {
        target.hotLiveTop = null;
    }
}
