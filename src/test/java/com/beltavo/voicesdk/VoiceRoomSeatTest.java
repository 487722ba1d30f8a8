package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicebase.core.SimpleRtmChannelListener;
import com.beltavo.voicebase.core.SimpleRtmClientListener;
import com.beltavo.voicebase.manage.VoiceRoomManage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

/** J38: seats and mic applications follow the room's RTM messages (seat list, apply count). */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSeatTest {

    @Test
    public void seatListAndApplyCountFromTheChannelShowInTheOwnersRoom() throws Exception {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("1001");
        VoiceTestRoom.enter("8", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("type", 1);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        VoiceTestRoom.settle(300);
        RecyclerView seats = room.findViewById(R.id.vr_seat_rlv);
        assertEquals(8, seats.getAdapter().getItemCount());
        assertEquals("房主", seatName(seats, 0));
        assertEquals("2号麦位", seatName(seats, 1));
        // 房主能看到上麦申请入口，没有申请时不显示数字
        View onLine = room.findViewById(R.id.vbv_bt_on_line);
        TextView count = room.findViewById(R.id.vbv_tv_on_line_count);
        assertEquals(View.VISIBLE, onLine.getVisibility());
        assertEquals(View.GONE, count.getVisibility());

        // 服务端通过房间频道广播：2002 上了 2 号麦，另有 120 人申请上麦
        RtmClient server = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", new SimpleRtmClientListener());
        server.login(null, "server", null);
        RtmChannel channel = server.createChannel("c8", new SimpleRtmChannelListener());
        channel.join(null);
        VoiceTestRoom.settle(100);
        channel.sendMessage(server.createMessage("{\"messageType\":6,\"content\":{\"micDataList\":["
                + "{\"id\":\"1001\",\"userName\":\"房主\",\"micNum\":1,\"micLocationStatus\":1,\"micStatus\":1},"
                + "{\"id\":\"2002\",\"userName\":\"小明\",\"micNum\":2,\"micLocationStatus\":1,\"micStatus\":1}]}}"), null);
        channel.sendMessage(server.createMessage("{\"messageType\":28,\"content\":{\"type\":1,\"count\":120}}"), null);

        assertTrue(VoiceTestRoom.waitFor(() -> "小明".equals(seatName(seats, 1))));
        assertTrue(VoiceRoomManage.getInstance().isSeat("2002"));
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("99+", count.getText().toString());
        channel.leave(null);
        server.logout(null);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void listenerInAnApplyOnlyRoomAppliesInsteadOfTakingTheSeat() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("2002");
        VoiceTestRoom.enter("12", "1001").setMicAccess(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("type", 3);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        RecyclerView seats = room.findViewById(R.id.vr_seat_rlv);
        seatName(seats, 1);
        ShadowToast.reset();

        seats.findViewHolderForAdapterPosition(1).itemView.performClick();

        // 先查询上麦申请状态（没有后台：查询失败，提示原因，不弹申请框、不上麦）
        assertTrue(VoiceTestRoom.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(room.getSupportFragmentManager().findFragmentByTag("VoiceConnectDialog"));
        assertFalse(VoiceRoomManage.getInstance().isSeat("2002"));
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    private static String seatName(RecyclerView seats, int position) {
        seats.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        seats.layout(0, 0, 720, seats.getMeasuredHeight());
        RecyclerView.ViewHolder holder = seats.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.userName)).getText().toString();
    }
}
