/*
 * Connects the eight views of a KingFouceAdapter row holder to its fields through ButterKnife, and
 * nulls them all in reset. Every view is required. The adapter inflates the holder from either of
 * two layouts, so both layouts need all eight ids, or inject throws and names the missing field.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.widget.UserPhotoView;
import com.sunsta.bear.engine.gif.GifImageView;

public class KingFouceAdapter$ViewHolder$$ViewInjector<T extends KingFouceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
        target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
        // The avatar field is bound from the id ivHead; the message text names the field, not the
        // id.
        view = finder.findRequiredView(source, R.id.ivHead, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.ivHead, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.isLive, "field 'isLive'");
        target.isLive = finder.castView(view, R.id.isLive, "field 'isLive'");
        view = finder.findRequiredView(source, R.id.fansTotal, "field 'fansTotal'");
        target.fansTotal = finder.castView(view, R.id.fansTotal, "field 'fansTotal'");
        view = finder.findRequiredView(source, R.id.followBtn, "field 'followBtn'");
        target.followBtn = finder.castView(view, R.id.followBtn, "field 'followBtn'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        // loadImageView is cast to GifImageView and specialSkill to RecyclerView, matching the
        // holder's declared field types.
        view = finder.findRequiredView(source, R.id.loadImageView, "field 'loadImageView'");
        target.loadImageView = finder.castView(view, R.id.loadImageView, "field 'loadImageView'");
        view = finder.findRequiredView(source, R.id.specialSkill, "field 'specialSkill'");
        target.specialSkill = finder.castView(view, R.id.specialSkill, "field 'specialSkill'");
    }

    @Override
    public void reset(T target) {
        // Clears every field set in inject, so the holder keeps no views afterwards.
        target.frameLayout = null;
        target.avatar = null;
        target.isLive = null;
        target.fansTotal = null;
        target.followBtn = null;
        target.username = null;
        target.loadImageView = null;
        target.specialSkill = null;
    }
}
