/*
 * Fills the seven view fields of the UserListAdapter row holder from the inflated row by id. Each
 * lookup is required, so a row layout lacking any of these ids fails at injection. castView gives
 * each field its declared type, and reset sets all seven fields back to null.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.widget.UserPhotoView;
import com.sunsta.bear.engine.gif.GifImageView;

public class UserListAdapter$ViewHolder$$ViewInjector<T extends UserListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The itemLayout field is bound to the view whose id is frameLayout.
        view = finder.findRequiredView(source, R.id.frameLayout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.frameLayout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.ivHead, "field 'avatar'");
        // isLive is a TextView field here, bound to the isLive id.
        view = finder.findRequiredView(source, R.id.isLive, "field 'isLive'");
        target.isLive = finder.castView(view, R.id.isLive, "field 'isLive'");
        view = finder.findRequiredView(source, R.id.fansTotal, "field 'fansTotal'");
        target.fansTotal = finder.castView(view, R.id.fansTotal, "field 'fansTotal'");
        view = finder.findRequiredView(source, R.id.followBtn, "field 'followBtn'");
        target.followBtn = finder.castView(view, R.id.followBtn, "field 'followBtn'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        // loadImageView is declared as a GifImageView, so the view under this id has to be one.
        view = finder.findRequiredView(source, R.id.loadImageView, "field 'loadImageView'");
        target.loadImageView = finder.castView(view, R.id.loadImageView, "field 'loadImageView'");
    }

    @Override public void reset(T target) {
        target.itemLayout = null;
        target.avatar = null;
        target.isLive = null;
        target.fansTotal = null;
        target.followBtn = null;
        target.username = null;
        target.loadImageView = null;
    }
}
