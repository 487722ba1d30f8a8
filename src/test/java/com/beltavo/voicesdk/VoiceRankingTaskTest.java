package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicesdk.rankinglist.RankingListActivity;
import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandIn;

/** J44: the hall's ranking shows the biggest spender from the gifts sent; in a room the 5-minute task counts down and is done on the server. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRankingTaskTest {

    @Test
    public void rankingAndRoomTask() {
        Voice.signIn();
        VoiceRoomListActivity hall = Voice.hall();
        Net.click(hall.findViewById(R.id.fvrl_bt_ranking));
        View ranks = Voice.started(hall, RankingListActivity.class).getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> VoiceHallTest.text(ranks.findViewById(R.id.userNameView1), R.id.vun_tv_user_name).equals("歌手阿杰")));
        assertEquals("1040金币", VoiceHallTest.text(ranks, R.id.explain1));

        View task = Voice.enter(hall, 2, 101).findViewById(R.id.vr_voice_task_view);
        assertTrue(Net.waitFor(() -> VoiceHallTest.text(task, R.id.vre_tv_count_down).equals("04:59")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(Net.waitFor(() -> VoiceHallTest.text(task, R.id.vre_tv_count_down).equals("领取奖励")));
        assertEquals(1, StandIn.get().store().filter("voice_task_done", d -> d.toString().contains(Net.USER)).size());
        Voice.leaveRoom();
    }
}
