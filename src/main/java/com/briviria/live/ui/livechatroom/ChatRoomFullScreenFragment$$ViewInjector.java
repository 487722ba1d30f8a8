/*
 * Binds the chat fragment's view fields from an inflated layout and wires the notice bar's click;
 * reset clears those same fields. inject looks each view up by id as required and casts it to the
 * field's type. An absent id or a view of another type therefore fails during inject, with the
 * field named in the message, instead of leaving a null field for later code to hit.
 */
package com.briviria.live.ui.livechatroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.listanim.GiftAnimationLayout;
import com.briviria.live.ui.live.view.FadingRecyclerView;

public class ChatRoomFullScreenFragment$$ViewInjector<T extends ChatRoomFullScreenFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.messages = (FadingRecyclerView) finder.castView(finder.findRequiredView(source, R.id.messages, "field 'messages'"), R.id.messages, "field 'messages'");
    target.layout_gift_1 = (GiftAnimationLayout) finder.castView(finder.findRequiredView(source, R.id.layout_gift_1, "field 'layout_gift_1'"), R.id.layout_gift_1, "field 'layout_gift_1'");
    target.layout_gift_2 = (GiftAnimationLayout) finder.castView(finder.findRequiredView(source, R.id.layout_gift_2, "field 'layout_gift_2'"), R.id.layout_gift_2, "field 'layout_gift_2'");
    View view;
    // One lookup serves both the field and the click listener, which is why its description names
    // both the field and onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_chat_room_tz, "field 'll_chat_room_tz' and method 'onViewClicked'");
    target.ll_chat_room_tz = (LinearLayout) finder.castView(view, R.id.ll_chat_room_tz, "field 'll_chat_room_tz'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
    // onViewClicked, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_chat_room_tz = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_chat_room_tz, "field 'tv_chat_room_tz'"), R.id.tv_chat_room_tz, "field 'tv_chat_room_tz'");
    target.rl_site = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_site, "field 'rl_site'"), R.id.rl_site, "field 'rl_site'");
  }

  @Override
  public void reset(T target) {
    // Every field that inject assigned is nulled here, so the fragment keeps no view references
    // after reset; the click listener stays attached to the view itself.
    target.messages = null;
    target.layout_gift_1 = null;
    target.layout_gift_2 = null;
    target.ll_chat_room_tz = null;
    target.tv_chat_room_tz = null;
    target.rl_site = null;
  }
}
