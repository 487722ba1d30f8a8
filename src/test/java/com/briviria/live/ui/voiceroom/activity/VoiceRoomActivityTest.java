package com.briviria.live.ui.voiceroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.briviria.live.R;
import com.briviria.live.modle.BoxRoomBaseInfoDTO;
import com.briviria.live.modle.ReplyRtcBoxMode;
import com.briviria.live.modle.UserInfoForPlanDTO;
import com.briviria.live.ui.chatroom.VChatRoomService;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.voiceroom.manager.ChatRoomManager;
import com.briviria.live.ui.voiceroom.model.Seat;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J33: the anchor opens the "box" voice room; a viewer asks for a seat over RTM and gets it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomActivityTest {

    private ActivityController<VoiceRoomActivity> controller;
    private RtmClient viewer;

    static Intent boxIntent(Application app, int role) {
        BoxRoomBaseInfoDTO room = new BoxRoomBaseInfoDTO();
        room.setRoomId("1001");
        room.setChanneluserId("1001");
        room.setUserRole(role);
        room.setRtcToken("rtc-token");
        room.setRtmToken("rtm-token");
        room.setRoomType("1");
        UserInfoForPlanDTO user = new UserInfoForPlanDTO();
        user.setUsername("主播甲");
        ReplyRtcBoxMode box = new ReplyRtcBoxMode();
        box.setvType(1);
        box.setTitle("包厢");
        box.setRoomInfo(room);
        box.setUserInfo(user);
        return new Intent(app, VoiceRoomActivity.class).putExtra("BoxInfo", box);
    }

    /** Robolectric hands bound services no binder of their own: give the box room the chat service's. */
    static void bindChatService(Application app) {
        VChatRoomService service = Robolectric.buildService(VChatRoomService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VChatRoomService.class), service.new MyBinder());
    }

    @After
    public void tearDown() {
        if (viewer != null) {
            viewer.logout(null);
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anchorOpensTheBoxAndSeatsAViewerWhoAsks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bindChatService(app);
        controller = Robolectric.buildActivity(VoiceRoomActivity.class, boxIntent(app, 0)).setup();
        VoiceRoomActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        // The anchor manages seats and speaks; they get no seat switch.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seatManager).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.switchBtn).getVisibility());
        Seat[] seats = ChatRoomManager.instance(activity).getChannelData().getSeatArray();
        assertEquals("1001", seats[0].getRtmId());

        // A viewer in the same RTM channel asks for seat 1.
        List<String> channelMessages = new ArrayList<>();
        viewer = RtmClient.createInstance(app, "app", null);
        viewer.login("t", "2002", null);
        ShadowLooper.idleMainLooper();
        RtmChannel channel = viewer.createChannel("1001", new RtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                channelMessages.add(message.getText());
            }
        });
        channel.join(null);
        ShadowLooper.idleMainLooper();
        String ask = "{\"messageType\":3,\"orderType\":\"REQUEST_SEAT\",\"content\":\"1\",\"sendId\":\"2002\","
                + "\"userId\":\"2002\",\"userName\":\"观众乙\",\"avatar\":\"\"}";
        viewer.sendMessageToPeer("1001", viewer.createMessage(ask), new SendMessageOptions(), null);
        ShadowLooper.idleMainLooper();

        assertNotNull(seats[1]);
        assertEquals("2002", seats[1].getRtmId());
        assertEquals("观众乙", seats[1].getName());
        assertNull(seats[2]);
        // The anchor tells the whole channel the new seat list.
        assertTrue(channelMessages.toString(), channelMessages.stream().anyMatch(m -> m.contains("\"rtmId\":\"2002\"")));
    }

    @Test
    public void anchorClosingTheBoxGoesBackToTheLiveRoomEvenWhenTheCloseCallFails() {
        Application app = RuntimeEnvironment.getApplication();
        bindChatService(app);
        controller = Robolectric.buildActivity(VoiceRoomActivity.class, boxIntent(app, 0)).setup();
        VoiceRoomActivity activity = controller.get();

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();

        RoomDialogHost.awaitToast("网络连接失败");
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1001", back.getStringExtra("roomid"));
        assertTrue(back.getBooleanExtra("live_box_close_byuser", false));
        assertTrue(activity.isFinishing());
    }
}
