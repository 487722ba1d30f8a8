package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TimeUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** J16: the 清流 page lists the day's matches from the server; a channel opens the match stream with the match's live score. */
@RunWith(RobolectricTestRunner.class)
public class MatchStreamTest {

    /**
     * The 清流 list's rows (NewLiveQLRootListFragment, item_ql_info) don't bind yet: the layout lacks the
     * views the row binds. A channel tap sends this intent: the match as the list read it, the tapped
     * channel marked to play.
     */
    @Test
    public void channelOfListedMatchPlaysItsStream() {
        EventInfoDetailsBean match = new Gson().fromJson(StandIn.get().store().find("player_events", "leisuId", "9001"),
                EventInfoDetailsBean.class);
        match.getChannelInfo().get(1).setPlay(true); // 标清
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntentStart.jumpLivePlayer(list, "0", TimeUtil.timestampToStr2(System.currentTimeMillis()), match);

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        LivePlayerActivity room = LiveRooms.<LivePlayerActivity>open(intent).get();
        assertEquals(View.VISIBLE, room.qlView.getVisibility());
        assertEquals(View.GONE, room.headLayout.getVisibility());
        assertEquals("rtmp://live.example/match/9001/sd", PlayParameter.PLAY_PARAM_URL);
        assertTrue(((AliyunVodPlayerView) room.findViewById(R.id.playerView)).isPlaying());
        assertTrue(Net.waitFor(() -> "上半场".contentEquals(((TextView) room.qlView.findViewById(R.id.speedText)).getText())));
        assertEquals("1-0", ((TextView) room.qlView.findViewById(R.id.score)).getText().toString());
        assertEquals("上海申花", ((TextView) room.qlView.findViewById(R.id.teamName2)).getText().toString());
        assertTrue(Net.waitFor(() -> "文明观赛，理性发言".contentEquals(((TextView) room.findViewById(R.id.player_tips)).getText())));
    }
}
