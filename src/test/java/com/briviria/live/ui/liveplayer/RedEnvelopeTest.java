package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;

/** J26: the room lists its red envelopes as the chat sends them (one sender's at once as one, with their count); 抢 opens one while the list ticks; grabbing one adds its gems to the balance. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void grabbedEnvelopeAddsItsGems() {
        Net.login();
        JsonObject me = StandIn.get().store().user(Net.USER);
        int before = (int) J.num(me, "coin", 0);
        Device d = LiveRoomTest.liveTab();
        // a room visited first, as a user does
        d.tap("英超直播 曼城vs阿森纳");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity && d.find("主播小美") != null, 10000));
        d.back();
        d.tap("暂不开启");
        assertTrue(d.waitFor(() -> d.find("阿强聊球") != null && d.windows().size() == 1, 10000));
        d.tap("阿强聊球");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity && d.find("抢") != null, 10000));

        d.run(3000); // the room's clock marks each envelope open once a second
        assertEquals("2", ((TextView) d.find("tv_hong_number")).getText().toString());
        // a finger resting on 抢 a second (the list refreshes its clock meanwhile) still opens the envelope
        LiveRooms.press(d, "抢", 1100);
        assertTrue(d.waitFor(() -> d.top() instanceof HongMoneyActivity, 10000));
        assertEquals("7001", d.top().getIntent().getStringExtra("redSendLogId"));
        assertEquals("幸运红包", ((TextView) d.find("tv_hong_name")).getText().toString());
        d.tap("btn_hong_open");
        assertTrue(d.waitFor(() -> d.find("恭喜获得88宝石") != null && d.windows().size() == 1, 10000));
        assertEquals(before + 88, (int) J.num(me, "coin", 0));
        d.back();
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity, 10000));
        d.run(1000);
        assertEquals("1", ((TextView) d.find("tv_hong_number")).getText().toString());
    }
}
