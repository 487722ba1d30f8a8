/*
 * Binds the views of a TopLineCircleAdapter row to its ViewHolder fields by resource id. Each
 * findRequiredView call fails when its id is absent from the inflated row. castView then gives the
 * view the field's declared type. The quoted strings only name the field in such failures. reset
 * sets all six fields back to null.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.widget.UserPhotoView;

public class TopLineCircleAdapter$ViewHolder$$ViewInjector<T extends TopLineCircleAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookups run in field order, and each one reuses the shared view local before its
        // cast.
        view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
        target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.ivHead, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.followBtn, "field 'followBtn'");
        target.followBtn = finder.castView(view, R.id.followBtn, "field 'followBtn'");
        // The ivLevel field takes the view whose id is isLive; no id of its own name is used.
        view = finder.findRequiredView(source, R.id.isLive, "field 'ivLevel'");
        target.ivLevel = finder.castView(view, R.id.isLive, "field 'ivLevel'");
        view = finder.findRequiredView(source, R.id.grade, "field 'grade'");
        target.grade = finder.castView(view, R.id.grade, "field 'grade'");
    }

    @Override public void reset(T target) {
        target.frameLayout = null;
        target.avatar = null;
        target.username = null;
        target.followBtn = null;
        target.ivLevel = null;
        target.grade = null;
    }
}
