/*
 * Fills ChatRoomFullFragment's view fields from source. Each id is resolved with findRequiredView,
 * cast to the field's declared type and assigned. ll_chat_room_tz, tv_chat_room_dw and
 * iv_chat_room_dw also get click listeners that forward to the target's onViewClicked. reset
 * undoes the field assignments, leaving the target with null references until inject runs again.
 */
package com.briviria.live.ui.livechatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.listanim.GiftAnimationLayout;
import com.briviria.live.ui.live.view.ChatRoomNoticeView;
import com.briviria.live.ui.widget.recyclerive.FadingEdgeRecycleview;

/**
 * T is bounded by ChatRoomFullFragment, so the fields written here must exist on it with types
 * compatible with these casts.
 */
public class ChatRoomFullFragment$$ViewInjector<T extends ChatRoomFullFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // messages is cast to FadingEdgeRecycleview here, so the R.id.messages view in this
        // fragment's layout must be that class or a subclass, or castView throws.
        target.messages = ((FadingEdgeRecycleview)finder.castView((View)finder.findRequiredView(source, R.id.messages, "field 'messages'"), R.id.messages, "field 'messages'"));
        target.layout_gift_1 = ((GiftAnimationLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_gift_1, "field 'layout_gift_1'"), R.id.layout_gift_1, "field 'layout_gift_1'"));
        target.layout_gift_2 = ((GiftAnimationLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_gift_2, "field 'layout_gift_2'"), R.id.layout_gift_2, "field 'layout_gift_2'"));
        // The lookup and the cast are split so that the one view can be both assigned and given a
        // listener; a missing id still throws from findRequiredView.
        View view = (View)finder.findRequiredView(source, R.id.ll_chat_room_tz, "field 'll_chat_room_tz' and method 'onViewClicked'");
        target.ll_chat_room_tz = ((LinearLayout)finder.castView(view, R.id.ll_chat_room_tz, "field 'll_chat_room_tz'"));
        // The debouncing listener ignores taps that come in before the previous click has been
        // handled, then hands the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_chat_room_tz = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_chat_room_tz, "field 'tv_chat_room_tz'"), R.id.tv_chat_room_tz, "field 'tv_chat_room_tz'"));
        View view1 = (View)finder.findRequiredView(source, R.id.tv_chat_room_dw, "field 'tv_chat_room_dw' and method 'onViewClicked'");
        target.tv_chat_room_dw = ((TextView)finder.castView(view1, R.id.tv_chat_room_dw, "field 'tv_chat_room_dw'"));
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                // tv_chat_room_dw and iv_chat_room_dw both route to the same method, so
                // onViewClicked gets whichever of the two views was tapped.
                target.onViewClicked(clickedView);
            }
        });
        target.ll_chat_room_dw = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_chat_room_dw, "field 'll_chat_room_dw'"), R.id.ll_chat_room_dw, "field 'll_chat_room_dw'"));
        View view2 = (View)finder.findRequiredView(source, R.id.iv_chat_room_dw, "field 'iv_chat_room_dw' and method 'onViewClicked'");
        target.iv_chat_room_dw = ((ImageView)finder.castView(view2, R.id.iv_chat_room_dw, "field 'iv_chat_room_dw'"));
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        // Views from rl_site onward are stored without listeners.
        target.rl_site = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_site, "field 'rl_site'"), R.id.rl_site, "field 'rl_site'"));
        target.room_nv_notice = ((ChatRoomNoticeView)finder.castView((View)finder.findRequiredView(source, R.id.room_nv_notice, "field 'room_nv_notice'"), R.id.room_nv_notice, "field 'room_nv_notice'"));
        target.luckDrawImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.luckDrawImage, "field 'luckDrawImage'"), R.id.luckDrawImage, "field 'luckDrawImage'"));
    }
    
    /**
     * Sets all eleven injected fields back to null; the views themselves, and the listeners
     * attached to them, are left as they are.
     */
    public void reset(T target)
    {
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
        target.luckDrawImage = null;
    }
}
