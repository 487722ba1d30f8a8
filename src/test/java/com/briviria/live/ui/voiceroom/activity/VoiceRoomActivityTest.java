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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.modle.BoxRoomBaseInfoDTO;
import com.briviria.live.modle.ReplyRtcBoxMode;
import com.briviria.live.modle.UserInfoForPlanDTO;
import com.briviria.live.utils.SignOutUtil;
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
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import org.junit.After;

import standin.J;
import standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * J33: the anchor 3001 opens the "box" voice room; a viewer asks for a seat over RTM and gets it. No screen in
 * the tree starts VoiceRoomActivity: the intent is the one the box info (ReplyRtcBoxMode, "BoxInfo") makes.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomActivityTest {

    private ActivityController<VoiceRoomActivity> controller;
    private RtmClient viewer;

    static Intent boxIntent(Application app, int role) {
        BoxRoomBaseInfoDTO room = new BoxRoomBaseInfoDTO();
        room.setRoomId("3001");
        room.setChanneluserId("3001");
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

    private final List<String> channelMessages = new ArrayList<>();
    private final List<String> viewerOrders = new ArrayList<>();

    private VoiceRoomActivity openAsAnchor() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bindChatService(app);
        controller = Robolectric.buildActivity(VoiceRoomActivity.class, boxIntent(app, 0)).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** A viewer's phone in the same RTM channel asks the anchor for seat 1. */
    private void viewerAsksForSeatOne() throws Exception {
        viewer = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", new RtmClientListener() {
            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                viewerOrders.add(message.getText());
            }
        });
        viewer.login("t", "2002", null);
        ShadowLooper.idleMainLooper();
        RtmChannel channel = viewer.createChannel("3001", new RtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                channelMessages.add(message.getText());
            }
        });
        channel.join(null);
        ShadowLooper.idleMainLooper();
        String ask = "{\"messageType\":3,\"orderType\":\"REQUEST_SEAT\",\"content\":\"1\",\"sendId\":\"2002\","
                + "\"userId\":\"2002\",\"userName\":\"观众乙\",\"avatar\":\"\"}";
        viewer.sendMessageToPeer("3001", viewer.createMessage(ask), new SendMessageOptions(), null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anchorOpensTheBoxAndSeatsAViewerWhoAsks() throws Exception {
        VoiceRoomActivity activity = openAsAnchor();

        // The anchor manages seats and speaks; they get no seat switch.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seatManager).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.switchBtn).getVisibility());
        Seat[] seats = ChatRoomManager.instance(activity).getChannelData().getSeatArray();
        assertEquals("3001", seats[0].getRtmId());

        viewerAsksForSeatOne();
        assertNotNull(seats[1]);
        assertEquals("2002", seats[1].getRtmId());
        assertEquals("观众乙", seats[1].getName());
        assertNull(seats[2]);
        // The anchor tells the whole channel the new seat list.
        assertTrue(channelMessages.toString(), channelMessages.stream().anyMatch(m -> m.contains("\"rtmId\":\"2002\"")));
    }

    @Test
    public void anchorClosesTheMicOfASeatedViewerFromTheSeatSheet() throws Exception {
        VoiceRoomActivity activity = openAsAnchor();
        viewerAsksForSeatOne();

        RecyclerView grid = activity.findViewById(R.id.rv_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 800);
        View seatOne = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("观众乙", ((TextView) seatOne.findViewById(R.id.tv_seat_name)).getText().toString());

        seatOne.performClick();
        RoomDialogHost.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView closeMic = sheet.findViewById(R.id.disableSeat);
        assertEquals("封麦", closeMic.getText().toString());
        closeMic.performClick();
        RoomDialogHost.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("你确定要将“观众乙”的麦克风屏蔽吗？",
                ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();

        Seat seat = ChatRoomManager.instance(activity).getChannelData().getSeatArray()[1];
        assertTrue(seat.isMuted());
        assertTrue(seat.isAnchorMicClosed());
        String order = viewerOrders.get(viewerOrders.size() - 1);
        assertTrue(order, order.contains("\"orderType\":\"micClose\"") && order.contains("\"content\":\"true\""));
    }

    @Test
    public void anchorClosingTheBoxClosesItOnTheServerAndGoesBackToTheLiveRoom() {
        Net.login("3001");
        Application app = RuntimeEnvironment.getApplication();
        bindChatService(app);
        controller = Robolectric.buildActivity(VoiceRoomActivity.class, boxIntent(app, 0)).setup();
        VoiceRoomActivity activity = controller.get();

        activity.onBackPressed();
        RoomDialogHost.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();

        RoomDialogHost.await("the live room", activity::isFinishing);
        assertEquals(0, (int) J.num(StandIn.get().store().find("room_boxes", "roomId", "3001"), "status", 1));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("3001", back.getStringExtra("roomid"));
        assertTrue(back.getBooleanExtra("live_box_close_byuser", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scannedInViewerGetsASeatFromTheAnchorAndStepsDownFromTheSeatSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignOutUtil.setUserId("2002");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bindChatService(app);
        // The anchor's phone is in the box already.
        viewer = RtmClient.createInstance(app, "app", new RtmClientListener() {
            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                viewerOrders.add(message.getText());
            }
        });
        viewer.login("t", "3001", null);
        RtmChannel anchorChannel = viewer.createChannel("3001", null);
        anchorChannel.join(null);
        ShadowLooper.idleMainLooper();

        Intent intent = boxIntent(app, 1);
        ReplyRtcBoxMode box = (ReplyRtcBoxMode) intent.getSerializableExtra("BoxInfo");
        box.getRoomInfo().setChanneluserId("2002");
        box.setScan(true);
        intent.putExtra("BoxInfo", box);
        controller = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup();
        VoiceRoomActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.silenceBtn).getVisibility());

        // The anchor seats the viewer on seat 1 and tells the channel.
        String seats = "{\"messageType\":2,\"anchorId\":\"3001\",\"seats\":[{\"rtmId\":\"3001\",\"name\":\"主播甲\"},"
                + "{\"rtmId\":\"2002\",\"userId\":\"2002\",\"name\":\"观众乙\"},null,null,null,null,null,null,null]}";
        anchorChannel.sendMessage(viewer.createMessage(seats), null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.silenceBtn).getVisibility());
        RoomDialogHost.awaitToast("恭喜你，你已上麦成功，麦克风已开启，你可以开始发言了");

        RecyclerView grid = activity.findViewById(R.id.rv_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 800);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        RoomDialogHost.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.seatOff).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(ChatRoomManager.instance(activity).getChannelData().getSeatArray()[1]);
        assertEquals(View.GONE, activity.findViewById(R.id.silenceBtn).getVisibility());
        String order = viewerOrders.get(viewerOrders.size() - 1);
        assertTrue(order, order.contains("\"orderType\":\"LEAVE_SEAT\""));
    }

    @Test
    public void seatManagerAsksForASeatFirstAndTakesTheViewerOffForTheShow() throws Exception {
        // The anchor's session on the stand-in, without the voice SDK's own RTM login as 3001 that the
        // password login starts (it would take the viewer's peer messages to 3001 too).
        SignOutUtil.setLogin(true);
        SignOutUtil.setUserId("3001");
        SignOutUtil.setToken(StandIn.get().store().login("3001"));
        VoiceRoomActivity activity = openAsAnchor();
        viewerAsksForSeatOne();

        activity.findViewById(R.id.seatManager).performClick();
        RoomDialogHost.settle();
        Dialog manager = ShadowDialog.getLatestDialog();
        manager.findViewById(R.id.seatOff).performClick();
        RoomDialogHost.awaitToast("请选择麦上用户..");

        RecyclerView grid = manager.findViewById(R.id.rv_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 800);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        manager.findViewById(R.id.seatOff).performClick();
        RoomDialogHost.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("你确定要将“观众乙”从麦位置上移走吗？",
                ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();

        // The server keeps the viewer off the seats for the show, then the viewer is moved off.
        RoomDialogHost.await("the viewer moved off", () -> viewerOrders.stream().anyMatch(o -> o.contains("toAudience")));
        assertNull(ChatRoomManager.instance(activity).getChannelData().getSeatArray()[1]);
        assertNotNull(StandIn.get().store().find("room_box_blacklist", "key", "3001:2002"));
    }
}
