package com.briviria.live.ui.voiceroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;

/** A red packet broadcast in the box room is listed and a signed-in viewer opens it to grab it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomRedPacketTest {

    private Device d;

    @After
    public void tearDown() {
        if (d != null && d.top() != null) {
            d.top().finish();
            d.run(50);
        }
    }

    @Test
    public void broadcastPacketIsListedAndOpensTheGrabScreen() {
        SignOutUtil.setLogin(true);
        Application app = RuntimeEnvironment.getApplication();
        VoiceRoomActivityTest.bindChatService(app);
        d = Device.open(VoiceRoomActivity.class, VoiceRoomActivityTest.boxIntent(app, 1));

        // the chat service's event for a red packet broadcast in the room
        long now = System.currentTimeMillis();
        postPacket("r-77", now / 1000 - 10, now / 1000 + 120, now);

        assertTrue(d.waitFor(() -> d.find("抢") != null, 5000));
        assertEquals("1", ((TextView) d.find("tv_hong_number")).getText().toString());
        d.tap("抢");
        // the list is drawn anew each second, and a tap that a redraw cuts is lost, as on a phone: then once more
        if (!d.waitFor(() -> d.top() instanceof HongMoneyActivity, 1500)) {
            d.tap("抢");
        }
        assertTrue(d.waitFor(() -> d.top() instanceof HongMoneyActivity, 5000));
        Intent grab = d.top().getIntent();
        assertEquals("r-77", grab.getStringExtra("redSendLogId"));
        assertEquals("3001", grab.getStringExtra("roomId"));
    }

    /**
     * The phone's clock a minute ahead of the server's, the difference measured already (a live room stores it):
     * three packets due in ten seconds are all listed.
     */
    @Test
    public void packetsAreJudgedAlikeWhenThePhoneClockIsAhead() {
        SignOutUtil.setLogin(true);
        com.sunsta.bear.faster.SPUtils.getInstance().putLong("fixServerTime", 60_000);
        Application app = RuntimeEnvironment.getApplication();
        VoiceRoomActivityTest.bindChatService(app);
        d = Device.open(VoiceRoomActivity.class, VoiceRoomActivityTest.boxIntent(app, 1));

        long server = System.currentTimeMillis() - 60_000;
        for (int i = 1; i <= 3; i++) {
            postPacket("r-" + i, server / 1000 + 10, server / 1000 + 130, server);
        }

        assertTrue(d.waitFor(() -> d.find("tv_hong_number") != null, 5000));
        assertEquals("3", ((TextView) d.find("tv_hong_number")).getText().toString());
    }

    /** The chat service's event 64 for a red packet of 土豪丙's: start and end in seconds, sent at send ms. */
    private static void postPacket(String id, long start, long end, long send) {
        Message packet = new Message();
        packet.setOven_type("1");
        packet.setUid("3003");
        packet.setGiftname("福袋");
        packet.setRelation_id(id);
        packet.setUser_nicename("土豪丙");
        packet.setAvatar("");
        packet.setTimestamp_start_time(start);
        packet.setTimestamp_end_time(end);
        packet.setSend_time(send);
        MessageEvent event = new MessageEvent(64);
        event.setHongMessage(packet);
        EventBus.getDefault().post(event);
    }
}
