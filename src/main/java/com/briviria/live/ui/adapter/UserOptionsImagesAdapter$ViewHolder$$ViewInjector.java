/*
 * Binds the three views of a UserOptionsImagesAdapter row by resource id: the item layout, the
 * option image and the option name. Each lookup is required to exist and is cast to the field's
 * type. reset sets all three fields to null.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class UserOptionsImagesAdapter$ViewHolder$$ViewInjector<T extends UserOptionsImagesAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field here is bound to the id of the same name.
        view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.optionImagesUrl, "field 'optionImagesUrl'");
        target.optionImagesUrl = finder.castView(view, R.id.optionImagesUrl, "field 'optionImagesUrl'");
        view = finder.findRequiredView(source, R.id.optionName, "field 'optionName'");
        target.optionName = finder.castView(view, R.id.optionName, "field 'optionName'");
    }

    @Override public void reset(T target) {
        target.itemLayout = null;
        target.optionImagesUrl = null;
        target.optionName = null;
    }
}
