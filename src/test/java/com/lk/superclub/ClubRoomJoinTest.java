package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.LKVoiceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J46: the club's room list shows the server's open rooms; a tap joins one and a free mic seat is taken, which the list then shows. */
@RunWith(RobolectricTestRunner.class)
public class ClubRoomJoinTest {

    @Test
    public void joinedRoomsSeatIsTakenAndTheListShowsIt() throws Exception {
        Club.allowRooms();
        Club.signIn();
        LKVoiceActivity list = Robolectric.buildActivity(LKVoiceActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_rooms);
        assertTrue(Net.waitFor(() -> Club.row(rooms, R.id.tv_title, "武林大会") >= 0 && Club.row(rooms, R.id.tv_title, "密室夜话") >= 0));
        assertEquals("open rooms only", 2, rooms.getAdapter().getItemCount());
        int row = Club.row(rooms, R.id.tv_title, "武林大会");
        rooms.scrollToPosition(row);
        assertEquals("主播阿强", Club.rowText(rooms, row, R.id.tv_name));
        assertEquals(" 等2人在线", Club.rowText(rooms, row, R.id.tv_online_num));

        Net.click(rooms.findViewHolderForAdapterPosition(row).itemView);
        ChatRoomActivity room = Club.enterRoom(list);
        assertTrue(((TextView) room.findViewById(com.supperclub.lib_chatroom.R.id.tv_room_id)).getText().toString().contains("880001"));
        RecyclerView seats = room.findViewById(com.supperclub.lib_chatroom.R.id.rv_grid);
        assertTrue(Net.waitFor(() -> seats.findViewHolderForAdapterPosition(0) != null));
        View seat = seats.findViewHolderForAdapterPosition(0).itemView;
        long now = SystemClock.uptimeMillis();
        seat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));

        // the list, refreshed, shows three users on the room's mics: the two seeded and this one
        ((SmartRefreshLayout) list.findViewById(R.id.freshLayout)).autoRefresh();
        assertTrue(Net.waitFor(() -> rooms.findViewHolderForAdapterPosition(row) != null && rooms.findViewHolderForAdapterPosition(row)
                .itemView.findViewById(R.id.tv_header_more).getVisibility() == View.VISIBLE));
        assertEquals(" 等3人在线", Club.rowText(rooms, row, R.id.tv_online_num));
    }
}
