package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.livechatroom.ChatRoomFullFragment;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18/J19: a room opens from its list item with the server's room info, its stream playing, its chat joined and its online count. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Test
    public void landscapeRoomShowsAnchorAndPlaysStream() {
        Net.login();
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("10002")).get();

        assertEquals(LivePlayerFullScreenActivity.class, room.getClass());
        assertTrue(Net.waitFor(() -> "主播阿强".contentEquals(room.name.getText())));
        assertEquals("粉丝128", room.fansCount.getText().toString());
        assertEquals("粉丝团12人", room.fanGroupBtn.getText().toString());
        assertEquals("rtmp://live.example/live/10002", PlayParameter.PLAY_PARAM_URL);
        assertTrue(((AliyunVodPlayerView) room.findViewById(R.id.playerView)).isPlaying());
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatRoomFullFragment);
        // entering the chat, the room counts the anchor and this user in
        assertTrue(Net.waitFor(() -> "2".contentEquals(room.tvTotalUser.getText())));
    }

    @Test
    public void portraitRoomShowsAnchorAndPlaysStream() {
        Net.login();
        LivePlayerActivity room = LiveRooms.<LivePlayerActivity>open(LiveRooms.intent("30001")).get();

        assertTrue(Net.waitFor(() -> "小美".contentEquals(room.name.getText())));
        assertEquals("粉丝56", room.fansCount.getText().toString());
        assertEquals("粉丝团", room.fanGroupBtn.getText().toString());
        assertEquals("rtmp://live.example/live/30001", PlayParameter.PLAY_PARAM_URL);
        assertTrue(((AliyunVodPlayerView) room.findViewById(R.id.playerView)).isPlaying());
        assertFalse(room.isFinishing());
        assertTrue(Net.waitFor(() -> "1".contentEquals(room.tvTotalUser.getText())));
    }
}
