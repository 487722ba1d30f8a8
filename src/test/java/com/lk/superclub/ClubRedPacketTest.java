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
import com.lk.superclub.redpag.TranslateSurfaceView;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J48, red packets: the user sends a red packet of one of the server's amounts in a room; it rains
 * in the room, the user grabs one and is told the share, and the gift panel then shows the balance less the
 * packet plus the share.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRedPacketTest {

    @Test
    public void sentPacketRainsAndAGrabAddsItsShare() throws Exception {
        Club.allowRooms();
        Club.signIn();
        LKVoiceActivity list = Robolectric.buildActivity(LKVoiceActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(com.briviria.live.R.id.rv_rooms);
        assertTrue(Net.waitFor(() -> Club.row(rooms, com.briviria.live.R.id.tv_title, "武林大会") >= 0));
        Net.click(rooms.findViewHolderForAdapterPosition(Club.row(rooms, com.briviria.live.R.id.tv_title, "武林大会")).itemView);
        ChatRoomActivity room = Club.enterRoom(list);

        // the room's panel lists only the gift entry; the red packet screen is opened as its entry would open it
        Intent open = new Intent(room, RedEnvelopeActivity.class).putExtra("channelId", "880001");
        RedEnvelopeActivity send = Robolectric.buildActivity(RedEnvelopeActivity.class, open).setup().get();
        assertEquals("2000", ((TextView) send.findViewById(R.id.tv_balance)).getText().toString());
        RecyclerView amounts = send.findViewById(R.id.rv_option);
        assertTrue(Net.waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4
                && amounts.findViewHolderForAdapterPosition(1) != null));
        Net.click(amounts.findViewHolderForAdapterPosition(1).itemView);
        Net.click(send.findViewById(R.id.tv_commit));
        assertTrue(Net.waitFor(send::isFinishing));

        TranslateSurfaceView rain = find(room.getWindow().getDecorView(), TranslateSurfaceView.class);
        assertTrue(Net.waitFor(() -> rain.isShown() && !rain.isQuit()));
        assertTrue("no packet caught", Net.waitFor(() -> {
            grabAnywhere(rain);
            return ShadowDialog.getLatestDialog() instanceof RedPackageDialog;
        }));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你共获得100个钻石", ((TextView) result.findViewById(R.id.tv_tip)).getText().toString());

        Net.click(room.findViewById(R.id.ib_add));
        RecyclerView more = room.findViewById(R.id.rv_more);
        assertTrue(Net.waitFor(() -> more.findViewHolderForAdapterPosition(0) != null));
        Net.click(more.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(Net.waitFor(() -> balance(room) != null && balance(room).getText().length() > 0));
        assertEquals("1900", balance(room).getText().toString());
    }

    /** Taps the rain all over, a packet's size apart, as a user chasing packets does. */
    private static void grabAnywhere(TranslateSurfaceView rain) {
        int w = Math.max(1, rain.getImageWidth() / 2);
        int h = Math.max(1, rain.getImageHeight() / 2);
        for (int y = -rain.getImageHeight(); y < rain.getHeight(); y += h) {
            for (int x = 0; x < rain.getWidth(); x += w) {
                long now = SystemClock.uptimeMillis();
                rain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            }
        }
    }

    private static TextView balance(ChatRoomActivity room) {
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof GiftFragmentDialog && ((GiftFragmentDialog) f).getDialog() != null) {
                    return ((GiftFragmentDialog) f).getDialog().findViewById(R.id.tv_count);
                }
            }
        }
        return null;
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
