package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.LKVoiceActivity;
import com.lk.superclub.dialog.PasswordDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J46: the club's room list shows the server's open rooms; a locked one refuses a wrong password with the
 * server's word and takes its own; a free mic seat is taken there, which the list then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRoomJoinTest {

    @Test
    public void lockedRoomJoinedWithItsPasswordAndASeatTaken() throws Exception {
        Club.allowRooms();
        Club.signIn();
        LKVoiceActivity list = Robolectric.buildActivity(LKVoiceActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_rooms);
        assertTrue(Net.waitFor(() -> Club.row(rooms, R.id.tv_title, "武林大会") >= 0 && Club.row(rooms, R.id.tv_title, "密室夜话") >= 0));
        assertEquals("open rooms only", 2, rooms.getAdapter().getItemCount());
        int row = Club.row(rooms, R.id.tv_title, "密室夜话");
        assertEquals("歌手小美", Club.rowText(rooms, row, R.id.tv_name));
        assertEquals(" 等1人在线", Club.rowText(rooms, row, R.id.tv_online_num));

        Net.click(rooms.findViewHolderForAdapterPosition(row).itemView);
        assertTrue(Net.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog));
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.supperclub.lib_chatroom.R.id.pv_password)).setText("1111");
        Net.click(dialog.findViewById(com.supperclub.lib_chatroom.R.id.tv_dialog_confirm));
        assertTrue(Net.waitFor(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast())));

        Net.settle(1600); // the list takes one tap in 1.5 s
        Net.click(rooms.findViewHolderForAdapterPosition(row).itemView);
        assertTrue(Net.waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof PasswordDialog));
        PasswordDialog again = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(com.supperclub.lib_chatroom.R.id.pv_password)).setText("4321");
        Net.click(again.findViewById(com.supperclub.lib_chatroom.R.id.tv_dialog_confirm));
        ChatRoomActivity room = Club.enterRoom(list);
        assertTrue(((TextView) room.findViewById(com.supperclub.lib_chatroom.R.id.tv_room_id)).getText().toString().contains("880002"));

        RecyclerView seats = room.findViewById(com.supperclub.lib_chatroom.R.id.rv_grid);
        assertTrue(Net.waitFor(() -> seats.findViewHolderForAdapterPosition(0) != null));
        long now = SystemClock.uptimeMillis();
        seats.findViewHolderForAdapterPosition(0).itemView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));

        // the list, refreshed, shows two users on the room's mics: the owner and this one
        ((SmartRefreshLayout) list.findViewById(R.id.freshLayout)).autoRefresh();
        assertTrue(Net.waitFor(() -> rooms.findViewHolderForAdapterPosition(row) != null && rooms.findViewHolderForAdapterPosition(row)
                .itemView.findViewById(R.id.civ_header_two).getVisibility() == View.VISIBLE));
        assertEquals(" 等2人在线", Club.rowText(rooms, row, R.id.tv_online_num));
    }
}
