package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.LKVoiceActivity;
import com.lk.superclub.dialog.GiftFragmentDialog;
import com.lk.superclub.dialog.RedPackageDialog;
import com.lk.superclub.dialog.SeatControlDialog;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.Message;
import com.lk.superclub.redpag.TranslateSurfaceView;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J48: on a mic seat the user opens the gift panel, which shows the red-diamond balance that the app answers
 * from the server; a rose sent is taken off it and shown in the room; a meme plays on the user's seat; a red
 * packet sent rains in the room, a grab tells the share, and the panel then shows the balance less the packet
 * plus the share.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubGiftTest {

    @Test
    public void giftAndPacketArePaidFromTheBalanceAndMemePlaysOnTheSeat() throws Exception {
        Club.allowRooms();
        Club.signIn();
        ChatRoomActivity room = Club.join(Robolectric.buildActivity(LKVoiceActivity.class).setup().get(), "武林大会");
        RecyclerView seats = room.findViewById(R.id.rv_grid);
        assertTrue(Net.waitFor(() -> seats.findViewHolderForAdapterPosition(0) != null));
        touch(seats.findViewHolderForAdapterPosition(0).itemView, 5, 5);
        assertTrue(Net.waitFor(() -> ChatRoomManager.instance(room).getChannelData().indexOfSeatArray("10001") != -1));

        long balance = (long) standin.J.num(standin.StandIn.get().store().user(Net.USER), "redDiamond", 0);
        assertEquals(String.valueOf(balance), openGifts(room, balance));
        Net.click(gifts(room).getDialog().findViewById(R.id.tv_send));
        assertTrue(Net.waitFor(() -> {
            for (Message m : ChatRoomManager.instance(room).getChannelData().getMessageList()) {
                if (m.getMessageType() == Message.ROOM_MESSAGE_TYPE_GIFT && "玫瑰".equals(m.getGiftModel().getGiftItem().getName())) {
                    return true;
                }
            }
            return false;
        }));
        assertEquals(String.valueOf(balance - 10), openGifts(room, balance - 10));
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

        // the room's panel lists only the gift entry; the red packet screen is opened as its entry would open it
        Intent open = new Intent(room, RedEnvelopeActivity.class).putExtra("channelId", "880001");
        RedEnvelopeActivity send = Robolectric.buildActivity(RedEnvelopeActivity.class, open).setup().get();
        RecyclerView amounts = send.findViewById(R.id.rv_option);
        assertTrue(Net.waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4
                && amounts.findViewHolderForAdapterPosition(0) != null));
        Net.click(amounts.findViewHolderForAdapterPosition(0).itemView);
        Net.click(send.findViewById(R.id.tv_commit));
        assertTrue(Net.waitFor(send::isFinishing));

        TranslateSurfaceView rain = find(room.getWindow().getDecorView(), TranslateSurfaceView.class);
        assertTrue(Net.waitFor(() -> rain.isShown() && !rain.isQuit()));
        assertTrue("no packet caught", Net.waitFor(() -> {
            grabAnywhere(rain);
            return ShadowDialog.getLatestDialog() instanceof RedPackageDialog;
        }));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你共获得50个钻石", ((TextView) result.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(String.valueOf(balance - 10 - 100 + 50), openGifts(room, balance - 10 - 100 + 50));
    }

    private static void touch(View v, int x, int y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Taps the user's own seat, then the card's gift button; returns the panel's balance once it shows the one expected (or after a wait). */
    private static String openGifts(ChatRoomActivity room, long expected) {
        touch(((RecyclerView) room.findViewById(R.id.rv_grid)).findViewHolderForAdapterPosition(0).itemView, 5, 5);
        assertTrue(Net.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SeatControlDialog && ShadowDialog.getLatestDialog().isShowing()));
        Net.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_gift_layout));
        Net.waitFor(() -> gifts(room) != null && gifts(room).getDialog() != null
                && String.valueOf(expected).contentEquals(((TextView) gifts(room).getDialog().findViewById(R.id.tv_count)).getText()));
        return ((TextView) gifts(room).getDialog().findViewById(R.id.tv_count)).getText().toString();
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
        throw new AssertionError("no meme page");
    }

    /** Taps the rain all over, a packet's size apart, as a user chasing packets does. */
    private static void grabAnywhere(TranslateSurfaceView rain) {
        int w = Math.max(1, rain.getImageWidth() / 2);
        int h = Math.max(1, rain.getImageHeight() / 2);
        for (int y = -rain.getImageHeight(); y < rain.getHeight(); y += h) {
            for (int x = 0; x < rain.getWidth(); x += w) {
                touch(rain, x, y);
            }
        }
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
