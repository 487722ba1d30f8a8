package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A paid room asks for its price (opened from a room too); paying takes the gems off the balance and the stream plays; a guest is stopped when the allowed time is used up and logs in from there, back to the room. */
@RunWith(RobolectricTestRunner.class)
public class PaidRoomTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    private static Device priceAsked(Device d) {
        assertTrue(d.waitFor(() -> d.find("btn_pay_room_confirm") != null, 10000));
        assertEquals("该房间为付费房间,是否支付200宝石?", ((TextView) d.find("tv_pay_room_content")).getText().toString());
        return d;
    }

    @Test
    public void payingOpensThePaidRoom() {
        Net.login();
        JsonObject me = StandIn.get().store().user(Net.USER);
        int before = (int) Json.num(me, "coin", 0);
        Device d = priceAsked(Device.open(LivePlayerFullScreenActivity.class, LiveRooms.intent("30002")));

        d.tap("btn_pay_room_confirm");
        assertTrue(d.waitFor(() -> d.find("btn_pay_room_confirm") == null, 10000));
        assertEquals(before - 200, (int) Json.num(me, "coin", 0));
        assertTrue(((AliyunVodPlayerView) d.top().findViewById(R.id.playerView)).isPlaying());
    }

    @Test
    public void tooFewGemsKeepsThePriceAsked() {
        Net.login("10003");
        // opened from a room's 热门 list, the room reused for it
        Device d = LiveRoomTest.liveTab();
        d.tap("英超直播 曼城vs阿森纳");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity && d.find("主播小美") != null, 10000));
        d.tap("热门");
        assertTrue(d.waitFor(() -> d.find("老周的付费解说") != null, 10000));
        d.tap("老周的付费解说");
        priceAsked(d);

        d.tap("btn_pay_room_confirm");
        assertTrue(d.waitFor(() -> "宝石不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(20, (int) Json.num(StandIn.get().store().user("10003"), "coin", 0));
    }

    @Test
    public void guestIsStoppedWhenTheTimeIsUsedUpAndLogsIn() {
        Device d = LiveRoomTest.liveTab();
        // the rule of the guest's time, read at the start ("" until then)
        assertTrue(d.waitFor(() -> !MySharedPreferences.getInstance().getString("room_text").isEmpty(), 10000));
        d.tap("阿强聊球");
        // the guest's time counts from the room's info
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity && d.find("主播阿强") != null, 10000));
        AliyunVodPlayerView player = d.top().findViewById(R.id.playerView);
        assertTrue(player.isPlaying());

        // the guest's minute of watching, counted by the room's 5 s ticks (the screen drawn between them, as a phone
        // draws it), till the dialog shows; the offer to follow, shown at that minute too, closes itself 5 s later
        for (int s = 0; s < 70 || d.find("loginBtn") == null && s < 120; s += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            d.run(0);
        }
        assertTrue(d.waitFor(() -> d.find("loginBtn") != null && d.find("anchorFollow") == null, 10000));
        assertTrue(!player.isPlaying());
        assertTrue(CircleTab.contrast(d.find("登录继续观看")) >= 3 && CircleTab.contrast(d.find("loginBtn")) >= 3);
        d.tap("loginBtn");
        assertTrue(d.waitFor(() -> d.top() instanceof LoginActivity, 10000));
        // logged in there, back in the room: its answers read as they come, the dialog gone
        d.type("et_phone", "13800000003");
        d.type("et_password", "123456");
        d.tap("tv_login");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity && d.windows().size() == 1, 10000));
        d.run(2000);
        assertFalse(ShadowToast.showedToast("数据解析错误"));
    }
}
