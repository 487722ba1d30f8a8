package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.briviria.live.R;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.ui.livechatroom.ChatRoomFullFragment;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J16/J18/J19/J28/J31: a live room opens from IntentStart's jumps with its player playing the stream and its chat bound. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private static final String PULL = "rtmp://live.example/app/1001";

    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        LiveRooms.chatService(intent);
        T room = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return room;
    }

    @Test
    public void landscapeRoomPlaysStreamAndJoinsChat() {
        Activity host = host();
        IntentStart.jumpLiveRoom(host, "2", 1, "主播房间", PULL, "1001", "");
        LivePlayerFullScreenActivity room = open(LivePlayerFullScreenActivity.class, shadowOf(host).getNextStartedActivity());

        AliyunVodPlayerView player = room.findViewById(R.id.playerView);
        assertTrue(player.isPlaying());
        assertEquals(PULL, PlayParameter.PLAY_PARAM_URL);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatRoomFullFragment);
        assertEquals("1001", room.getRoomId());
        assertEquals(View.VISIBLE, room.headLayout.getVisibility());
        assertEquals(View.GONE, room.qlView.getVisibility());
    }

    @Test
    public void portraitRoomTurnsToLandscapeOnRotateButton() {
        Activity host = host();
        IntentStart.jumpLiveRoom(host, "1", 1, "主播房间", PULL, "1001", "");
        LivePlayerActivity room = open(LivePlayerActivity.class, shadowOf(host).getNextStartedActivity());

        assertTrue(((AliyunVodPlayerView) room.findViewById(R.id.playerView)).isPlaying());
        room.findViewById(R.id.screenOrient).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click guard (shared by all views) open again
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, room.getRequestedOrientation());
    }

    @Test
    public void shareWaitsForTheRoomInfo() {
        Activity host = host();
        IntentStart.jumpLiveRoom(host, "2", 1, "主播房间", PULL, "1001", "");
        LivePlayerFullScreenActivity room = open(LivePlayerFullScreenActivity.class, shadowOf(host).getNextStartedActivity());
        AliyunVodPlayerView player = room.findViewById(R.id.playerView);
        // No backend: the room info (share page, title, cover) never arrives, so nothing is offered.
        player.getmHorizontalControlView().findViewById(R.id.shareBtn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void trialEndsWhenChatServerSaysTimeIsUp() {
        Activity host = host();
        IntentStart.jumpLiveRoom(host, "1", 1, "主播房间", PULL, "1001", "");
        LivePlayerActivity room = open(LivePlayerActivity.class, shadowOf(host).getNextStartedActivity());
        AliyunVodPlayerView player = room.findViewById(R.id.playerView);
        assertTrue(player.isPlaying());

        EventBus.getDefault().post(new MessageEvent(113)); // SocketChatRoom's "tryMovieTimeout"
        ShadowLooper.idleMainLooper();
        assertFalse(player.isPlaying());
        player.onResume();
        assertFalse(player.isPlaying());
    }

    @Test
    public void matchStreamPlaysTheChosenChannelWithoutAnchorHeader() {
        EventInfoDetailsBean event = new EventInfoDetailsBean();
        event.setUid("9001");
        EventInfoDetailsBean.EventDetailBean detail = new EventInfoDetailsBean.EventDetailBean();
        detail.setEventName("甲队 vs 乙队");
        event.setEventDetail(detail);
        List<EventInfoDetailsBean.ChannelInfoBean> channels = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            EventInfoDetailsBean.ChannelInfoBean channel = new EventInfoDetailsBean.ChannelInfoBean();
            channel.setChannelIName("线路" + (i + 1));
            channel.setPushUrl("rtmp://live.example/match/" + i);
            channel.setPlay(i == 1);
            channels.add(channel);
        }
        event.setChannelInfo(channels);
        event.setAnchorList(new ArrayList<>());

        Activity host = host();
        IntentStart.jumpLivePlayer(host, "1", "2026-12-17", event);
        LivePlayerActivity room = open(LivePlayerActivity.class, shadowOf(host).getNextStartedActivity());

        assertEquals("9001", room.getRoomId());
        assertEquals(View.VISIBLE, room.qlView.getVisibility());
        assertEquals(View.GONE, room.headLayout.getVisibility());
        assertEquals("rtmp://live.example/match/1", PlayParameter.PLAY_PARAM_URL);
        assertTrue(((AliyunVodPlayerView) room.findViewById(R.id.playerView)).isPlaying());
        assertFalse(room.isFinishing());
    }
}
