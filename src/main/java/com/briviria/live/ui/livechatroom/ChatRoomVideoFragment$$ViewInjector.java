/*
 * Binds ChatRoomVideoFragment's one view field: inject resolves R.id.comment_view in source as a
 * CommentView and stores it as commentView, throwing if it is absent or of another type, and reset
 * sets it back to null.
 */
package com.briviria.live.ui.livechatroom;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.comment.CommentView;

public class ChatRoomVideoFragment$$ViewInjector<T extends ChatRoomVideoFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.commentView = ((CommentView) finder.castView((View) finder.findRequiredView(source, R.id.comment_view, "field 'commentView'"), R.id.comment_view, "field 'commentView'"));
    }

    @Override
    public void reset(T target) {
        target.commentView = null;
    }

    public ChatRoomVideoFragment$$ViewInjector() {

    }
}
