/*
 * Binds the chat-room fragment's views for ButterKnife. inject finds each required view by
 * resource id in source, casts it to the field's type and stores it on target. For the three
 * clickable views it also installs a debouncing click listener that forwards to the target's
 * onViewClicked. reset nulls every field that inject set, so the fragment holds no view references
 * after it.
 */
package com.briviria.live.ui.livechatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.listanim.GiftAnimationLayout;
import com.briviria.live.ui.live.view.ChatRoomNoticeView;

public class VChatRoomFragment$$ViewInjector<T extends VChatRoomFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws, with the quoted description naming the field, when the id is
        // absent from the layout, so a layout missing any of these ids fails here instead of
        // leaving a null field.
        target.messages = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.messages, "field 'messages'"), R.id.messages, "field 'messages'");
        target.layout_gift_1 = (GiftAnimationLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_gift_1, "field 'layout_gift_1'"), R.id.layout_gift_1, "field 'layout_gift_1'");
        target.layout_gift_2 = (GiftAnimationLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_gift_2, "field 'layout_gift_2'"), R.id.layout_gift_2, "field 'layout_gift_2'");
        // The found view is kept in a local so that one instance receives both the field
        // assignment and the click listener. The description names the method as well, so a
        // missing-id error points at both bindings.
        View view = (View) finder.findRequiredView(source, R.id.ll_chat_room_tz, "field 'll_chat_room_tz' and method 'onViewClicked'");
        target.ll_chat_room_tz = (LinearLayout) finder.castView(view, R.id.ll_chat_room_tz, "field 'll_chat_room_tz'");
        // DebouncingOnClickListener collapses rapid repeat clicks into one. All three listeners
        // call the same onViewClicked, so that method must tell the source apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_chat_room_tz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_room_tz, "field 'tv_chat_room_tz'"), R.id.tv_chat_room_tz, "field 'tv_chat_room_tz'");
        // The local is reused for the next clickable view; the earlier listener has already been
        // attached to the previous instance.
        view = (View) finder.findRequiredView(source, R.id.tv_chat_room_dw, "field 'tv_chat_room_dw' and method 'onViewClicked'");
        target.tv_chat_room_dw = (TextView) finder.castView(view, R.id.tv_chat_room_dw, "field 'tv_chat_room_dw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_chat_room_dw = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_chat_room_dw, "field 'll_chat_room_dw'"), R.id.ll_chat_room_dw, "field 'll_chat_room_dw'");
        view = (View) finder.findRequiredView(source, R.id.iv_chat_room_dw, "field 'iv_chat_room_dw' and method 'onViewClicked'");
        target.iv_chat_room_dw = (ImageView) finder.castView(view, R.id.iv_chat_room_dw, "field 'iv_chat_room_dw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_site = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_site, "field 'rl_site'"), R.id.rl_site, "field 'rl_site'");
        target.room_nv_notice = (ChatRoomNoticeView) finder.castView((View) finder.findRequiredView(source, R.id.room_nv_notice, "field 'room_nv_notice'"), R.id.room_nv_notice, "field 'room_nv_notice'");
    }

    /**
     * Clears exactly the fields inject assigned. Code in the fragment that runs after this sees
     * null views.
     */
    public void reset(T target) {
        target.messages = null;
        target.layout_gift_1 = null;
        target.layout_gift_2 = null;
        target.ll_chat_room_tz = null;
        target.tv_chat_room_tz = null;
        target.tv_chat_room_dw = null;
        target.ll_chat_room_dw = null;
        target.iv_chat_room_dw = null;
        target.rl_site = null;
        target.room_nv_notice = null;
    }
}
