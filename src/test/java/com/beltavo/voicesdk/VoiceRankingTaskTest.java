package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.StandIn;

/** The hall's ranking of the biggest spenders by day, week and month from the gifts sent; in a room the 5-minute task counts down and is done on the server, and no longer ticks on the screen of a minimized room. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRankingTaskTest {

    @Test
    public void rankingByPeriodAndRoomTask() {
        Device d = Voice.hall();
        d.tap("排行榜");
        assertTrue(d.waitFor(() -> Voice.text(d, "explain1").equals("1040金币"), 5000));
        assertEquals("", Voice.text(d, "explain2"));
        org.junit.Assert.assertFalse("no 关注 on the empty second place", d.show().contains("followBtn2"));
        d.tap("周榜");
        assertTrue(d.waitFor(() -> Voice.text(d, "explain2").equals("300金币") && d.find("影迷老王") != null, 5000));
        assertEquals("", Voice.text(d, "explain3"));
        d.tap("月榜");
        assertTrue(d.waitFor(() -> Voice.text(d, "explain2").equals("520金币") && Voice.text(d, "explain3").equals("300金币") && d.find("小鹿") != null, 5000));
        assertTrue("the back button is seen", ((android.widget.ImageView) d.find("backBtn")).getDrawable() != null);
        d.tap("backBtn");

        Voice.enter(d, "周末一起聊");
        assertTrue(d.waitFor(() -> Voice.text(d, "vre_tv_count_down").startsWith("04:5"), 5000));
        d.run(1000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        assertTrue(d.waitFor(() -> Voice.text(d, "vre_tv_count_down").equals("领取奖励"), 5000));
        assertEquals(1, StandIn.get().store().filter("voice_task_done", t -> t.toString().contains(Net.USER)).size());
        Voice.leaveRoom();
    }

    @Test
    public void aMinimizedRoomsCountdownLetsGoOfItsClosedScreen() {
        StandIn.get().store().remove("voice_task_done", "userId", Net.USER); // the task not done yet
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        assertTrue(d.waitFor(() -> Voice.text(d, "vre_tv_count_down").startsWith("04:5"), 5000));
        android.widget.TextView closed = (android.widget.TextView) d.find("vre_tv_count_down");
        d.back(); // minimized: the room goes on, its screen closes
        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomListActivity, 5000));
        String left = closed.getText().toString();
        d.run(2500);
        assertEquals(left, closed.getText().toString());
        Voice.leaveRoom();
    }
}
