package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.LKVoiceActivity;
import com.lk.superclub.dialog.GiftFragmentDialog;
import com.lk.superclub.dialog.SeatControlDialog;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.Message;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J48, gifts and memes: on a mic seat the user opens the gift panel, which shows the red-diamond balance that
 * the app answers from the server; a rose sent is taken off it (the panel opened again shows the rest) and
 * shown in the room; a meme plays on the user's seat.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubGiftTest {

    @Test
    public void giftIsPaidFromTheBalanceAndMemePlaysOnTheSeat() throws Exception {
        Club.allowRooms();
        Club.signIn();
        LKVoiceActivity list = Robolectric.buildActivity(LKVoiceActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(com.briviria.live.R.id.rv_rooms);
        assertTrue(Net.waitFor(() -> Club.row(rooms, com.briviria.live.R.id.tv_title, "武林大会") >= 0));
        Net.click(rooms.findViewHolderForAdapterPosition(Club.row(rooms, com.briviria.live.R.id.tv_title, "武林大会")).itemView);
        ChatRoomActivity room = Club.enterRoom(list);
        RecyclerView seats = room.findViewById(R.id.rv_grid);
        assertTrue(Net.waitFor(() -> seats.findViewHolderForAdapterPosition(0) != null));
        touch(seats.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(Net.waitFor(() -> ChatRoomManager.instance(room).getChannelData().indexOfSeatArray("10001") != -1));

        assertEquals("2000", openGiftsFromMySeat(room, seats).getText().toString());
        Net.click(gifts(room).getDialog().findViewById(R.id.tv_send));
        assertTrue(Net.waitFor(() -> {
            for (Message m : ChatRoomManager.instance(room).getChannelData().getMessageList()) {
                if (m.getMessageType() == Message.ROOM_MESSAGE_TYPE_GIFT && "玫瑰".equals(m.getGiftModel().getGiftItem().getName())) {
                    return true;
                }
            }
            return false;
        }));
        assertEquals("1990", openGiftsFromMySeat(room, seats).getText().toString());
        gifts(room).dismiss();

        View emoji = room.findViewById(R.id.ib_emoji);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        Net.click(emoji);
        RecyclerView memes = firstMemePage(room);
        assertTrue(Net.waitFor(() -> memes.findViewHolderForAdapterPosition(0) != null));
        Net.click(memes.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(Net.waitFor(() -> {
            android.widget.ImageView gif = seats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.memeGif);
            return gif.getVisibility() == View.VISIBLE && gif.getDrawable() instanceof com.bumptech.glide.load.resource.gif.GifDrawable;
        }));
    }

    private static void touch(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Net.settle(100);
    }

    /** Taps the user's own seat, then the card's gift button; returns the panel's balance once it shows one. */
    private static TextView openGiftsFromMySeat(ChatRoomActivity room, RecyclerView seats) {
        touch(seats.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(Net.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SeatControlDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog card = ShadowDialog.getLatestDialog();
        Net.click(card.findViewById(R.id.ll_gift_layout));
        assertTrue(Net.waitFor(() -> gifts(room) != null && gifts(room).getDialog() != null));
        TextView balance = gifts(room).getDialog().findViewById(R.id.tv_count);
        assertTrue(Net.waitFor(() -> balance.getText().length() > 0));
        return balance;
    }

    private static GiftFragmentDialog gifts(ChatRoomActivity room) {
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof GiftFragmentDialog && f.isAdded()) {
                    return (GiftFragmentDialog) f;
                }
            }
        }
        return null;
    }

    private static RecyclerView firstMemePage(ChatRoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lk.superclub.meme.MemeFragment && f.getView() instanceof RecyclerView) {
                return (RecyclerView) f.getView();
            }
        }
        throw new AssertionError("no meme page in " + RuntimeEnvironment.getApplication());
    }
}
