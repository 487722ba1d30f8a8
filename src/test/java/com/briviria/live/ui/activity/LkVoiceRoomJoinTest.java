package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.lk.superclub.ChatRoomActivity;
import com.lk.superclub.ChatRoomService;
import com.lk.superclub.LkBackend;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.ChatRoomBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** J46: the club's room list shows the server's rooms; a tap joins one, the room opens and a free mic seat is taken. */
@RunWith(RobolectricTestRunner.class)
public class LkVoiceRoomJoinTest {

    @Test
    public void tapRoomJoinsItAndTakesAFreeMicSeat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        ChatRoomService.roomBean = null;
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("voice/room/get_Live_list", "{\"code\":1,\"data\":{\"resultsData\":[{\"roomId\":\"r1\","
                + "\"roomName\":\"武林大会\",\"nickname\":\"阿强\",\"typeName\":\"聊天\",\"popularity\":12}]}}");
        LkBackend.answer("room/getWangZheNewJoinRoom", "{\"code\":1,\"data\":{\"roomId\":\"r1\",\"roomNo\":\"1001\","
                + "\"roomName\":\"武林大会\",\"rtcToken\":\"rtc\",\"patternId\":\"710875332445212672\","
                + "\"masterNickname\":\"阿强\",\"housingManagement\":2}}");
        LkBackend.answer("room/room_upper_wheat", "{\"code\":1}");

        LKVoiceActivity list = Robolectric.buildActivity(LKVoiceActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_rooms);
        LkBackend.waitUntil(() -> {
            RecyclerView.ViewHolder h = rooms.findViewHolderForAdapterPosition(0);
            TextView title = h == null ? null : h.itemView.findViewById(R.id.tv_title);
            return title != null && "武林大会".contentEquals(title.getText());
        });

        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] started = new Intent[1];
        LkBackend.waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(list).getNextStartedActivity()) != null) {
                if (ChatRoomActivity.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        ChatRoomBean bean = started[0].getParcelableExtra(ChatRoomActivity.ROOM_BEAN);
        assertEquals("r1", bean.getRoomId());
        assertEquals("1001", bean.getChannelId());

        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, started[0]).setup().get();
        assertEquals(ChatRoomService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        TextView roomNo = room.findViewById(R.id.tv_room_id);
        assertTrue(roomNo.getText().toString().contains("1001"));

        RecyclerView seats = room.findViewById(R.id.rv_grid);
        LkBackend.waitUntil(() -> seats.findViewHolderForAdapterPosition(0) != null);
        View seat = seats.findViewHolderForAdapterPosition(0).itemView;
        long now = SystemClock.uptimeMillis();
        seat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        LkBackend.waitUntil(() -> LkBackend.requestBody("room/room_upper_wheat") != null);
        assertEquals(1, ChatRoomManager.instance(app).getChannelData().indexOfSeatArray("10086"));
        assertTrue(LkBackend.requestBody("room/room_upper_wheat").contains("\"isCancel\":\"0\""));
    }
}
