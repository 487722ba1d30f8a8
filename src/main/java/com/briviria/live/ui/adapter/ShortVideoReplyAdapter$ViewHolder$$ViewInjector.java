/*
 * Binds the four view fields of a reply-row holder (itemLayout, avatar from R.id.ivHead, username,
 * commentInfo) by resource ID and casts each to its field type, so a missing or mistyped view
 * fails when the holder is built. reset sets the same four fields back to null.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class ShortVideoReplyAdapter$ViewHolder$$ViewInjector<T extends ShortVideoReplyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.ivHead, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.commentInfo, "field 'commentInfo'");
        target.commentInfo = finder.castView(view, R.id.commentInfo, "field 'commentInfo'");
    }

    /**
     * Clears exactly the fields that inject sets.
     */
    @Override public void reset(T target) {
        target.itemLayout = null;
        target.avatar = null;
        target.username = null;
        target.commentInfo = null;
    }
}
