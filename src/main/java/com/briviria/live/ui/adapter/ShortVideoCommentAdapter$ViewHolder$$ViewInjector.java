/*
 * Binds the twelve view fields of a comment-row holder to the views of an inflated row, and clears
 * them again. ButterKnife.inject, called from the holder's constructor, finds this class by its
 * name and calls inject with the row view as source. Each field is looked up by resource ID with
 * findRequiredView and then cast to the field's declared type with castView. A missing ID or a
 * view of the wrong type therefore fails when the holder is built, not later when the row is
 * bound. reset sets the same twelve fields back to null.
 */
package com.briviria.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.widget.MedalView;

public class ShortVideoCommentAdapter$ViewHolder$$ViewInjector<T extends ShortVideoCommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * The third argument of every finder call is only the description used in the error message
     * when the lookup or cast fails.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
        // The avatar field is bound to R.id.ivHead, so its error description names the field
        // 'avatar' and not the ID.
        view = finder.findRequiredView(source, R.id.ivHead, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.ivHead, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.commentInfo, "field 'commentInfo'");
        target.commentInfo = finder.castView(view, R.id.commentInfo, "field 'commentInfo'");
        view = finder.findRequiredView(source, R.id.likeTotalCountLayout, "field 'likeTotalCountLayout'");
        target.likeTotalCountLayout = finder.castView(view, R.id.likeTotalCountLayout, "field 'likeTotalCountLayout'");
        view = finder.findRequiredView(source, R.id.likeTotalCount, "field 'likeTotalCount'");
        target.likeTotalCount = finder.castView(view, R.id.likeTotalCount, "field 'likeTotalCount'");
        view = finder.findRequiredView(source, R.id.personalityComment, "field 'personalityComment'");
        target.personalityComment = finder.castView(view, R.id.personalityComment, "field 'personalityComment'");
        view = finder.findRequiredView(source, R.id.replyRecyclerView, "field 'replyRecyclerView'");
        target.replyRecyclerView = finder.castView(view, R.id.replyRecyclerView, "field 'replyRecyclerView'");
        // Both paging buttons are required views, even though the adapter often hides them; hiding
        // only changes visibility, so the views must still exist in the layout.
        view = finder.findRequiredView(source, R.id.downBtn, "field 'downBtn'");
        target.downBtn = finder.castView(view, R.id.downBtn, "field 'downBtn'");
        view = finder.findRequiredView(source, R.id.upBtn, "field 'upBtn'");
        target.upBtn = finder.castView(view, R.id.upBtn, "field 'upBtn'");
        view = finder.findRequiredView(source, R.id.userTitleView, "field 'userTitleView'");
        target.userTitleView = finder.castView(view, R.id.userTitleView, "field 'userTitleView'");
        view = finder.findRequiredView(source, R.id.medalView, "field 'medalView'");
        target.medalView = finder.castView(view, R.id.medalView, "field 'medalView'");
    }

    /**
     * Clears every field set in inject, in the same order, so the holder keeps no references to
     * the row's views.
     */
    @Override public void reset(T target) {
        target.itemLayout = null;
        target.avatar = null;
        target.username = null;
        target.commentInfo = null;
        target.likeTotalCountLayout = null;
        target.likeTotalCount = null;
        target.personalityComment = null;
        target.replyRecyclerView = null;
        target.downBtn = null;
        target.upBtn = null;
        target.userTitleView = null;
        target.medalView = null;
    }
}
