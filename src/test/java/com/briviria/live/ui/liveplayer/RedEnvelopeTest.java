package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.chatroom.LuckyMoneyActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/**
 * A room's lucky money opens as the room is entered, is grabbed once (its gems added, the chat's 恭喜 line),
 * a second grab refused; the room lists its red envelopes as the chat sends them (one sender's at once as one, with
 * their count); 抢 opens one while the list ticks; grabbing one adds its gems to the balance, the sender's left reads 已抢.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void grabbedEnvelopeAddsItsGems() {
        Net.login();
        JsonObject me = StandIn.get().store().user(Net.USER);
        int before = (int) Json.num(me, "coin", 0);
        Device d = LiveRoomTest.liveTab();
        // a room visited first, as a user does: its lucky money opens, is grabbed, and the chat tells the room
        enterLuckyMoneyRoom(d);
        d.tap("开");
        assertTrue(d.waitFor(() -> d.find("恭喜获得18宝石") != null, 10000));
        d.tap("iv_lucky_money_close");
        assertTrue(d.waitFor(() -> d.find("直播间消息:恭喜小河豚获得18宝石") != null, 10000));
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
        assertEquals(before + 18 + 88, (int) Json.num(me, "coin", 0));
        d.back();
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity, 10000));
        d.run(1000);
        assertEquals("1", ((TextView) d.find("tv_hong_number")).getText().toString());
        // the sender's envelope left reads 已抢 (one a user)
        assertEquals("已抢", ((TextView) d.find("tv_hong_time")).getText().toString());

        // the lucky money comes again in its room; a second grab is refused
        d.back(); // the float window declined above, the room closes
        assertTrue(d.waitFor(() -> d.top() instanceof com.briviria.live.ui.activity.MainActivity && d.windows().size() == 1, 10000));
        enterLuckyMoneyRoom(d);
        d.tap("开");
        assertTrue(d.waitFor(() -> d.find("您已经抢过这个红包了") != null, 10000));
        assertEquals(before + 18 + 88, (int) Json.num(me, "coin", 0));
    }

    private static void enterLuckyMoneyRoom(Device d) {
        d.scroll("rcv_notify_friend_container", 2);
        d.tap("NBA季后赛 湖人vs勇士");
        assertTrue(d.waitFor(() -> d.top() instanceof LuckyMoneyActivity && d.find("开") != null, 10000));
    }
}
