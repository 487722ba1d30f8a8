package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.J;
import standin.StandIn;

/** J28: a paid room asks for its price; paying takes the gems off the balance and the stream plays; a guest is stopped when the allowed time is used up. */
@RunWith(RobolectricTestRunner.class)
public class PaidRoomTest {

    private static LivePlayerFullScreenActivity openPaidRoom() {
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("30002")).get();
        assertTrue(Net.waitFor(() -> room.rl_pay_room.getVisibility() == View.VISIBLE));
        assertEquals("该房间为付费房间,是否支付200宝石?", room.tv_pay_room_content.getText().toString());
        return room;
    }

    @Test
    public void payingOpensThePaidRoom() {
        Net.login();
        JsonObject me = StandIn.get().store().user(Net.USER);
        int before = (int) J.num(me, "coin", 0);
        LivePlayerFullScreenActivity room = openPaidRoom();

        Net.click(room.btn_pay_room_confirm);
        assertTrue(Net.waitFor(() -> room.rl_pay_room.getVisibility() == View.GONE));
        assertEquals("付费成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 200, (int) J.num(me, "coin", 0));
        assertTrue(((AliyunVodPlayerView) room.findViewById(R.id.playerView)).isPlaying());
    }

    @Test
    public void tooFewGemsKeepsThePriceAsked() {
        Net.login("10003");
        LivePlayerFullScreenActivity room = openPaidRoom();

        Net.click(room.btn_pay_room_confirm);
        assertTrue(Net.waitFor(() -> "宝石不足，请先充值".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, room.rl_pay_room.getVisibility());
        assertEquals(20, (int) J.num(StandIn.get().store().user("10003"), "coin", 0));
    }

    @Test
    public void guestIsStoppedWhenTheTimeIsUsedUp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Net.waitFor(() -> MySharedPreferences.getInstance().getString("room_text") != null));
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("10002")).get();
        AliyunVodPlayerView player = room.findViewById(R.id.playerView);
        assertTrue(player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Net.settle(300);
        assertTrue(!player.isPlaying());
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("OpenFanGroupDialog"));
    }
}
