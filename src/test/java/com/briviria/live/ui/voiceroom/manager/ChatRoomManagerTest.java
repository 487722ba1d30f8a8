/*
 * Checks ChatRoomManager's seat rules against RTM clients that the test creates as the other
 * phones in a box channel. The manager joins a channel as the anchor (role 0) or as a viewer (role
 * 1), for the user id set through SignOutUtil. Phone clients ask for seats by peer message, keep
 * each order they receive as its orderType, and record the channel broadcasts. Events collects the
 * SeatInfoEvent types posted on EventBus once a test registers it. ShadowLooper.idleMainLooper()
 * follows each join, send and leave so the queued RTM callbacks have run before anything is
 * asserted.
 */
package com.briviria.live.ui.voiceroom.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briviria.live.ui.voiceroom.model.Seat;
import com.briviria.live.ui.voiceroom.model.SeatInfoEvent;
import com.briviria.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The box room's seat rules, between this phone's ChatRoomManager and other phones on the RTM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomManagerTest {

    /** Another phone in the box: an RTM client that records what reaches it. */
    static class Phone {
        final RtmClient client;
        /**
         * The orderType of each peer message received in order, or the raw text when it is not
         * JSON.
         */
        final List<String> orders = new ArrayList<>();
        /**
         * Full texts of channel messages, such as the anchor's seat lists.
         */
        final List<String> channelMessages = new ArrayList<>();
        final RtmChannel channel;

        /**
         * Logs in and joins at construction, then idles the looper so the join is done before the
         * test sends anything.
         */
        Phone(Application app, String userId, String channelId) throws Exception {
            client = RtmClient.createInstance(app, "app", new RtmClientListener() {
                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {
                    // Only orderType is kept, so tests compare whole lists such as
                    // ["REQUEST_SEAT_FAIL"].
                    orders.add(orderOf(message.getText()));
                }
            });
            client.login("t", userId, null);
            channel = client.createChannel(channelId, new RtmChannelListener() {
                @Override
                public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                    channelMessages.add(message.getText());
                }
            });
            channel.join(null);
            ShadowLooper.idleMainLooper();
        }

        void send(String peerId, String json) {
            client.sendMessageToPeer(peerId, client.createMessage(json), new SendMessageOptions(), null);
            ShadowLooper.idleMainLooper();
        }

        /**
         * The position goes into content as text, so 3 becomes "3"; userId is "u" followed by the
         * client's hashCode, not the login id the phone uses as its peer id.
         */
        void askForSeat(String anchorId, int position) {
            send(anchorId, "{\"messageType\":3,\"orderType\":\"REQUEST_SEAT\",\"content\":\"" + position + "\",\"userId\":\""
                    + "u" + client.hashCode() + "\",\"userName\":\"观众\",\"avatar\":\"\"}");
        }

        /**
         * Returns the text unchanged when it cannot be parsed as a JSON object, so a malformed
         * message still shows up in orders.
         */
        static String orderOf(String text) {
            try {
                return new JSONObject(text).optString("orderType");
            } catch (Exception e) {
                return text;
            }
        }
    }

    public static class Events {
        public final List<String> types = new ArrayList<>();

        @Subscribe
        public void on(SeatInfoEvent event) {
            types.add(event.getMsgType());
        }
    }

    private final Events events = new Events();
    private final List<Phone> phones = new ArrayList<>();
    private ChatRoomManager manager;

    @After
    public void tearDown() {
        // Phones log out and the manager leaves its channel, so the next test joins with no
        // clients or channel left over.
        EventBus.getDefault().unregister(events);
        for (Phone phone : phones) {
            phone.client.logout(null);
        }
        // manager stays null when a test fails before getting it.
        if (manager != null) {
            manager.leaveChannel();
        }
        ShadowLooper.idleMainLooper();
    }

    private Phone phone(String userId, String channelId) throws Exception {
        Phone phone = new Phone(RuntimeEnvironment.getApplication(), userId, channelId);
        phones.add(phone);
        return phone;
    }

    @Test
    public void anchorSeatsTheFirstAskerRefusesTakenSeatsAndCanMoveAViewerOff() throws Exception {
        SignOutUtil.setUserId("1001");
        manager = ChatRoomManager.instance(RuntimeEnvironment.getApplication());
        // Joins channel 5001 as the anchor 1001 with role 0.
        manager.joinChannel("rtm", "rtc", "5001", "1001", 0);
        ShadowLooper.idleMainLooper();
        Phone first = phone("2002", "5001");
        Phone second = phone("3003", "5001");
        Seat[] seats = manager.getChannelData().getSeatArray();

        first.askForSeat("1001", 3);
        assertEquals("2002", seats[3].getRtmId());

        second.askForSeat("1001", 3);   // taken
        first.askForSeat("1001", 4);    // already seated
        second.askForSeat("1001", 9);   // there are seats 1 to 8 only
        // Each refusal goes back only to the phone that asked, as REQUEST_SEAT_FAIL, so the second
        // phone has two and the first has one, and seat 4 stays empty.
        assertEquals(List.of("REQUEST_SEAT_FAIL", "REQUEST_SEAT_FAIL"), second.orders);
        assertEquals(List.of("REQUEST_SEAT_FAIL"), first.orders);
        assertNull(seats[4]);

        // The anchor moves 2002 off: seat 3 clears, 2002 receives toAudience, and the new seat
        // list goes to the channel.
        manager.toAudience("2002", null);
        ShadowLooper.idleMainLooper();
        assertNull(seats[3]);
        assertEquals("toAudience", first.orders.get(first.orders.size() - 1));
        // Every change went out to the channel: the last seat list has no one on seat 3.
        String last = second.channelMessages.get(second.channelMessages.size() - 1);
        // An empty seat is sent as a JSON null, so isNull(3) is true for the emptied seat.
        assertTrue(last, new JSONObject(last).getJSONArray("seats").isNull(3));
    }

    @Test
    public void viewerTakesTheSeatTheAnchorGivesAndTellsTheAnchorWhenLeaving() throws Exception {
        SignOutUtil.setUserId("2002");
        // Registered before the join so the upSeatSuccess posted while the seat list is applied is
        // caught.
        EventBus.getDefault().register(events);
        Phone anchor = phone("1001", "5002");
        manager = ChatRoomManager.instance(RuntimeEnvironment.getApplication());
        // Joins channel 5002 as the viewer 2002 with role 1.
        manager.joinChannel("rtm", "rtc", "5002", "2002", 1);
        ShadowLooper.idleMainLooper();

        String seatsJson = "{\"messageType\":2,\"anchorId\":\"1001\",\"seats\":[{\"rtmId\":\"1001\",\"name\":\"主播\"},"
                + "{\"rtmId\":\"2002\",\"userId\":\"2002\",\"name\":\"观众乙\"},null,null,null,null,null,null,null]}";
        anchor.channel.sendMessage(anchor.client.createMessage(seatsJson), null);
        ShadowLooper.idleMainLooper();

        assertEquals("2002", manager.getChannelData().getSeatArray()[1].getRtmId());
        assertTrue(events.types.toString(), events.types.contains(SeatInfoEvent.upSeatSuccess));

        // When the viewer leaves on their own, seat 1 clears locally and the anchor receives
        // LEAVE_SEAT as its only order.
        manager.toAudience("2002", null);
        ShadowLooper.idleMainLooper();
        assertNull(manager.getChannelData().getSeatArray()[1]);
        assertEquals(List.of("LEAVE_SEAT"), anchor.orders);
    }

    @Test
    public void seatedViewerKeepsTheSeatWhenAnotherViewerOrdersThemOff() throws Exception {
        SignOutUtil.setUserId("2002");
        Phone anchor = phone("1001", "5004");
        Phone other = phone("3003", "5004");
        manager = ChatRoomManager.instance(RuntimeEnvironment.getApplication());
        manager.joinChannel("rtm", "rtc", "5004", "2002", 1);
        ShadowLooper.idleMainLooper();
        String seatsJson = "{\"messageType\":2,\"anchorId\":\"1001\",\"seats\":[{\"rtmId\":\"1001\",\"name\":\"主播\"},"
                + "{\"rtmId\":\"2002\",\"userId\":\"2002\",\"name\":\"观众乙\"},null,null,null,null,null,null,null]}";
        anchor.channel.sendMessage(anchor.client.createMessage(seatsJson), null);
        ShadowLooper.idleMainLooper();

        // toAudience comes from 3003, not from the anchor 1001 named in the seat list, and the
        // viewer keeps seat 1.
        other.send("2002", "{\"messageType\":3,\"orderType\":\"toAudience\",\"content\":\"\",\"sendId\":\"3003\"}");
        assertNotNull(manager.getChannelData().getSeatArray()[1]);
    }

    @Test
    public void viewerWhoBackedOutOfABoxCanOpenTheirOwnBoxNext() throws Exception {
        SignOutUtil.setUserId("2002");
        manager = ChatRoomManager.instance(RuntimeEnvironment.getApplication());
        // Joins channel 5003 as the viewer 2002.
        manager.joinChannel("rtm", "rtc", "5003", "2002", 1);
        ShadowLooper.idleMainLooper();
        // What the box screen's back key does for a viewer before it returns to the live room.
        manager.toAudience("2002", null);

        // Registered only now, so only events from the second join are checked.
        EventBus.getDefault().register(events);
        // The same manager joins again, this time in channel 2002 as its anchor with role 0.
        manager.joinChannel("rtm", "rtc", "2002", "2002", 0);
        ShadowLooper.idleMainLooper();
        assertFalse(events.types.toString(), events.types.contains(SeatInfoEvent.rtm_login_fail));
        Phone fan = phone("3003", "2002");
        // A seat request from 3003 to 2002 is granted, so after rejoining the manager serves seat
        // requests as the anchor.
        fan.askForSeat("2002", 1);
        assertEquals("3003", manager.getChannelData().getSeatArray()[1].getRtmId());
    }
}
