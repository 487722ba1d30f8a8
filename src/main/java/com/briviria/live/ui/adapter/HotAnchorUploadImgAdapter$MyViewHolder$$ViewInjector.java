/*
 * Connects the three views of a HotAnchorUploadImgAdapter row holder to its fields through
 * ButterKnife, and clears them again in reset.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class HotAnchorUploadImgAdapter$MyViewHolder$$ViewInjector<T extends HotAnchorUploadImgAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is looked up as required, so a layout without it makes ButterKnife throw, naming
        // the field in the message; castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd'");
        target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
        view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
        target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    }

    @Override
    public void reset(T target) {
        target.ivAdd = null;
        target.ivImg = null;
        target.ivDel = null;
    }
}
