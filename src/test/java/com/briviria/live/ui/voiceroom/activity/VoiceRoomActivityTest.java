/*
 * Drives VoiceRoomActivity on Robolectric from a hand-built box-info intent for room 3001, with
 * RTM clients created in the test acting as the other phone in that channel. Each test opens the
 * screen through open(), which grants the audio and storage permissions and registers the chat
 * service's binder before the activity is created. The tests then act through taps on the device
 * and check three things: the seat array held by ChatRoomManager, what the other phone's client
 * recorded, and StandIn's store. The fields viewer and d hold what tearDown must release, and
 * channelMessages and viewerOrders collect what that client hears on the channel and as peer
 * messages.
 */
package com.briviria.live.ui.voiceroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.modle.BoxRoomBaseInfoDTO;
import com.briviria.live.modle.ReplyRtcBoxMode;
import com.briviria.live.modle.UserInfoForPlanDTO;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.ui.chatroom.VChatRoomService;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.voiceroom.manager.ChatRoomManager;
import com.briviria.live.ui.voiceroom.model.Seat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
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

import standin.Json;
import standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import device.Device;

/**
 * The anchor 3001 opens the "box" voice room; a viewer asks for a seat over RTM and gets it. No screen in
 * the tree starts VoiceRoomActivity: the intent is the one the box info (ReplyRtcBoxMode, "BoxInfo") makes.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomActivityTest {

    /**
     * The other phone's RTM client, set only by viewerAsksForSeatOne or by the scanned-in test; it
     * stays null in the other tests, which tearDown checks before logging out.
     */
    private RtmClient viewer;

    /**
     * Builds the launch intent with a ReplyRtcBoxMode under "BoxInfo" for room 3001, whose channel
     * owner is also 3001. The tests pass role 0 to open as the anchor and 1 to open as a viewer. A
     * caller that needs another owner or a scanned entry reads the box back out, changes it and
     * puts it into the intent again; VoiceRoomRedPacketTest uses this too.
     */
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
        // A created service instance supplies the MyBinder that the activity's bind will receive.
        VChatRoomService service = Robolectric.buildService(VChatRoomService.class).create().get();
        // Registered by component name, so any bind to VChatRoomService during the test gets this
        // binder; open() calls this before the activity exists, because binding happens once the
        // screen starts.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VChatRoomService.class), service.new MyBinder());
    }

    /**
     * Runs after every test, failed ones included: the viewer's RTM client logs out first, then
     * the top screen is finished and the looper runs for 50 ms so the finish is carried through
     * before the next test.
     */
    @After
    public void tearDown() {
        if (viewer != null) {
            viewer.logout(null);
        }
        // d is still null when a test fails before open(), and top() can be null once no screen is
        // left.
        if (d != null && d.top() != null) {
            d.top().finish();
            d.run(50);
        }
    }

    /**
     * Set by open(); each test opens one device.
     */
    private Device d;
    /**
     * Full texts the viewer's client receives on channel 3001, such as the anchor's broadcast seat
     * list.
     */
    private final List<String> channelMessages = new ArrayList<>();
    /**
     * Full texts of the peer messages sent directly to the viewer's client; the tests read the
     * last one as the most recent order.
     */
    private final List<String> viewerOrders = new ArrayList<>();

    /** Opens the box room with this intent on the device, as the box info's holder would start it. */
    private VoiceRoomActivity open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application before the activity is created, so the room starts with audio
        // recording already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bindChatService(app);
        d = Device.open(VoiceRoomActivity.class, intent);
        // The cast holds because Device.open has just started VoiceRoomActivity and it is the top
        // screen.
        return (VoiceRoomActivity) d.top();
    }

    private VoiceRoomActivity openAsAnchor() {
        return open(boxIntent(RuntimeEnvironment.getApplication(), 0));
    }

    /** A viewer's phone in the same RTM channel asks the anchor for seat 1. */
    private void viewerAsksForSeatOne() throws Exception {
        // Peer messages are kept whole here, unlike ChatRoomManagerTest's Phone, which keeps only
        // their orderType.
        viewer = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", new RtmClientListener() {
            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                viewerOrders.add(message.getText());
            }
        });
        // Logs in as 2002, the id that the seat request below carries; the short run lets the
        // login go through before the channel is created.
        viewer.login("t", "2002", null);
        d.run(50);
        // Channel 3001 is the room id set in boxIntent, so this client hears what the anchor
        // broadcasts to the room.
        RtmChannel channel = viewer.createChannel("3001", new RtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                channelMessages.add(message.getText());
            }
        });
        channel.join(null);
        d.run(50);
        // messageType 3 with orderType REQUEST_SEAT asks for a seat, and content "1" is the seat
        // number; sendId and userId both name 2002, and 观众乙 is the name the seat grid and the seat
        // sheet show afterwards.
        String ask = "{\"messageType\":3,\"orderType\":\"REQUEST_SEAT\",\"content\":\"1\",\"sendId\":\"2002\","
                + "\"userId\":\"2002\",\"userName\":\"观众乙\",\"avatar\":\"\"}";
        // Sent to peer 3001, the anchor's RTM id, and not to the channel.
        viewer.sendMessageToPeer("3001", viewer.createMessage(ask), new SendMessageOptions(), null);
        d.run(500); // the seat grid redrawn
    }

    @Test
    public void anchorOpensTheBoxAndSeatsAViewerWhoAsks() throws Exception {
        VoiceRoomActivity activity = openAsAnchor();

        // The anchor manages seats and speaks; they get no seat switch.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seatManager).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.switchBtn).getVisibility());
        // This array is read once and checked again after the request, so the later assertions
        // depend on the manager updating it in place.
        Seat[] seats = ChatRoomManager.instance(activity).getChannelData().getSeatArray();
        // Seat 0 holds the anchor from the moment the room opens.
        assertEquals("3001", seats[0].getRtmId());

        viewerAsksForSeatOne();
        assertNotNull(seats[1]);
        assertEquals("2002", seats[1].getRtmId());
        assertEquals("观众乙", seats[1].getName());
        // Only the requested seat fills; the next seat stays empty.
        assertNull(seats[2]);
        // The anchor tells the whole channel the new seat list.
        assertTrue(channelMessages.toString(), channelMessages.stream().anyMatch(m -> m.contains("\"rtmId\":\"2002\"")));
    }

    @Test
    public void anchorClosesTheMicOfASeatedViewerFromTheSeatSheet() throws Exception {
        VoiceRoomActivity activity = openAsAnchor();
        viewerAsksForSeatOne();

        // Tapping the seated viewer's name in the seat grid opens the seat sheet for seat 1.
        d.tap("观众乙");
        assertTrue(d.waitFor(() -> d.find("disableSeat") != null, 5000));
        assertEquals("封麦", ((TextView) d.find("disableSeat")).getText().toString());
        d.tap("disableSeat");
        // The mic is closed only after the confirm dialog, which names the viewer.
        assertTrue(d.waitFor(() -> d.find("你确定要将“观众乙”的麦克风屏蔽吗？") != null, 5000));
        d.tap("btn_confirm");

        Seat seat = ChatRoomManager.instance(activity).getChannelData().getSeatArray()[1];
        assertTrue(seat.isMuted());
        assertTrue(seat.isAnchorMicClosed());
        // The last peer order the viewer received must be micClose with content true, which tells
        // that phone to close its mic.
        String order = viewerOrders.get(viewerOrders.size() - 1);
        assertTrue(order, order.contains("\"orderType\":\"micClose\"") && order.contains("\"content\":\"true\""));
    }

    @Test
    public void anchorClosingTheBoxClosesItOnTheServerAndGoesBackToTheLiveRoom() {
        // Logs in as 3001 so the close request reaches the server as the room's anchor.
        Net.login("3001");
        openAsAnchor();

        // Back on the anchor's box asks for confirmation rather than leaving at once.
        d.back();
        assertTrue(d.waitFor(() -> d.find("btn_confirm") != null, 5000));
        d.tap("btn_confirm");

        // Closing returns to LivePlayerActivity; its intent carries the room id and the flag that
        // the user closed the box.
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity, 10000));
        // The room_boxes record for roomId 3001 must have status 0 after the close.
        assertEquals(0, (int) Json.num(StandIn.get().store().find("room_boxes", "roomId", "3001"), "status", 1));
        Intent back = d.top().getIntent();
        assertEquals("3001", back.getStringExtra("roomid"));
        assertTrue(back.getBooleanExtra("live_box_close_byuser", false));
    }

    @Test
    public void scannedInViewerGetsASeatFromTheAnchorAndStepsDownFromTheSeatSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The signed-in user is the viewer 2002, while the client created below logs in as the
        // anchor 3001.
        SignOutUtil.setUserId("2002");
        // The anchor's phone is in the box already.
        viewer = RtmClient.createInstance(app, "app", new RtmClientListener() {
            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                viewerOrders.add(message.getText());
            }
        });
        // In this test the test's client acts as the anchor, so peer orders sent to 3001, such as
        // LEAVE_SEAT, end up in viewerOrders.
        viewer.login("t", "3001", null);
        RtmChannel anchorChannel = viewer.createChannel("3001", null);
        anchorChannel.join(null);
        // Runs the queued main-looper work so the anchor's login and join are done before the room
        // opens.
        ShadowLooper.idleMainLooper();

        // Role 1 with channel owner 2002 and the scan flag set opens the box as a viewer who
        // entered by scanning; the changed box is put back into the intent before open().
        Intent intent = boxIntent(app, 1);
        ReplyRtcBoxMode box = (ReplyRtcBoxMode) intent.getSerializableExtra("BoxInfo");
        box.getRoomInfo().setChanneluserId("2002");
        box.setScan(true);
        intent.putExtra("BoxInfo", box);
        VoiceRoomActivity activity = open(intent);
        // With no seat yet, the viewer has no silence button.
        assertEquals(View.GONE, activity.findViewById(R.id.silenceBtn).getVisibility());

        // The anchor seats the viewer on seat 1 and tells the channel.
        String seats = "{\"messageType\":2,\"anchorId\":\"3001\",\"seats\":[{\"rtmId\":\"3001\",\"name\":\"主播甲\"},"
                + "{\"rtmId\":\"2002\",\"userId\":\"2002\",\"name\":\"观众乙\"},null,null,null,null,null,null,null]}";
        // messageType 2 carries the whole seat list of nine entries with the anchor's id; entry 1
        // is 2002, so the phone of the signed-in user finds itself seated and shows the silence
        // button and the success toast.
        anchorChannel.sendMessage(viewer.createMessage(seats), null);
        assertTrue(d.waitFor(() -> activity.findViewById(R.id.silenceBtn).getVisibility() == View.VISIBLE, 5000));
        assertTrue(d.waitFor(() -> "恭喜你，你已上麦成功，麦克风已开启，你可以开始发言了".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The grid must be redrawn before the tap on 观众乙 can find the viewer's name in it.
        d.run(500); // the seat grid redrawn
        d.tap("观众乙");
        assertTrue(d.waitFor(() -> d.find("seatOff") != null, 5000));
        // seatOff on the viewer's own seat steps them down.
        d.tap("seatOff");

        // Stepping down clears seat 1 locally, hides the silence button again and sends LEAVE_SEAT
        // to 3001.
        assertTrue(d.waitFor(() -> ChatRoomManager.instance(activity).getChannelData().getSeatArray()[1] == null, 5000));
        assertEquals(View.GONE, activity.findViewById(R.id.silenceBtn).getVisibility());
        String order = viewerOrders.get(viewerOrders.size() - 1);
        assertTrue(order, order.contains("\"orderType\":\"LEAVE_SEAT\""));
    }

    @Test
    public void scannedInViewerWithNoSeatTapsTheAnchorsMuteIcon() {
        SignOutUtil.setUserId("2002");
        Intent intent = boxIntent(RuntimeEnvironment.getApplication(), 1);
        ReplyRtcBoxMode box = (ReplyRtcBoxMode) intent.getSerializableExtra("BoxInfo");
        box.getRoomInfo().setChanneluserId("2002");
        box.setScan(true);
        intent.putExtra("BoxInfo", box);
        open(intent);

        // Device output is captured while the anchor's mute icon is tapped, then sent back to
        // standard output; the test fails if anything printed during the tap carries the [crash]
        // marker, with the captured text as the failure message.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        d.printTo(new PrintStream(printed, true));
        d.tap("iv_mute_anchor");
        d.printTo(System.out);
        assertFalse(printed.toString(), printed.toString().contains("[crash]"));
    }

    @Test
    public void seatManagerAsksForASeatFirstAndTakesTheViewerOffForTheShow() throws Exception {
        // The anchor's session on the stand-in, without the voice SDK's own RTM login as 3001 that the
        // password login starts (it would take the viewer's peer messages to 3001 too).
        SignOutUtil.setLogin(true);
        SignOutUtil.setUserId("3001");
        // The token comes from StandIn's store for 3001, so the room's server calls are made as
        // the anchor.
        SignOutUtil.setToken(StandIn.get().store().login("3001"));
        VoiceRoomActivity activity = openAsAnchor();
        viewerAsksForSeatOne();

        // The seat manager sheet opens with no seated user chosen.
        d.tap("seatManager");
        assertTrue(d.waitFor(() -> d.find("seatOff") != null, 5000));
        d.tap("seatOff");
        // seatOff with nothing chosen only shows the toast asking the anchor to pick a seated
        // user.
        assertTrue(d.waitFor(() -> "请选择麦上用户..".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Tapping 观众乙 chooses that viewer, so the second seatOff asks to confirm moving them off.
        d.tap("观众乙");
        d.tap("seatOff");
        assertTrue(d.waitFor(() -> d.find("你确定要将“观众乙”从麦位置上移走吗？") != null, 5000));
        d.tap("btn_confirm");

        // The server keeps the viewer off the seats for the show, then the viewer is moved off.
        assertTrue(d.waitFor(() -> viewerOrders.stream().anyMatch(o -> o.contains("toAudience")), 10000));
        assertNull(ChatRoomManager.instance(activity).getChannelData().getSeatArray()[1]);
        // The blacklist key joins room and user as "3001:2002".
        assertNotNull(StandIn.get().store().find("room_box_blacklist", "key", "3001:2002"));
    }

    /** The box closed, unlocking the phone binds no chat service again: the room no longer listens to the screen. */
    @Test
    public void aClosedBoxNoLongerListensToTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The box is finished right after opening, and the 50 ms run carries the finish through
        // before the bound connections are counted.
        openAsAnchor().finish();
        d.run(50);
        int bound = shadowOf(app).getBoundServiceConnections().size();
        // ACTION_USER_PRESENT is the broadcast sent when the phone is unlocked; an unchanged count
        // shows the closed room bound nothing in response.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        d.run(50);
        assertEquals(bound, shadowOf(app).getBoundServiceConnections().size());
    }
}
