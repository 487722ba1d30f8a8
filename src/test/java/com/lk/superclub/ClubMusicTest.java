package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.homepage.PushOrderPagesTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import io.agora.rtm.RtmChannel;
import standin.Json;
import standin.Members;
import standin.StandIn;

/**
 * In a room with music on, the play list shows the room's queue; songs chosen from the library join it,
 * up to five of one user, the sixth refused; a song of the user's deleted leaves the server's queue. The room's
 * owner then pins a queued song: it comes right after the one playing, which plays on, and 下一首 plays it; he pauses
 * it and plays it again, the play button's words read on each of its two grounds.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubMusicTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the play button's grounds drawn
    public void fiveSongsQueuedTheSixthRefusedAndOneDeleted() {
        Device d = Club.open();
        Club.join(d, "武林大会");
        assertTrue(d.waitFor(() -> d.find("fl_bg_music") != null, 3000));
        d.tap("fl_bg_music");
        assertTrue(d.waitFor(() -> "已点歌曲（1）".equals(Club.text(d, "selectSongsTv")), 3000));

        d.tap("点歌");
        assertTrue(d.waitFor(() -> d.find("晴天") != null, 3000));
        for (int i = 1; i <= 5; i++) {
            d.tap("chooseMusicTv#" + (i == 5 ? 1 : i));
            assertEquals("点歌成功", ShadowToast.getTextOfLatestToast());
        }
        d.tap("chooseMusicTv#2");
        assertEquals("最多只能点5首歌曲", ShadowToast.getTextOfLatestToast());
        d.back();
        assertTrue(d.waitFor(() -> "已点歌曲（6）".equals(Club.text(d, "selectSongsTv")), 3000));

        d.tap("deleteMusicIv#2");
        d.tap("确定");
        RecyclerView queue = (RecyclerView) d.find("musicListRv");
        assertTrue(d.waitFor(() -> queue.getAdapter().getItemCount() == 5 && d.find("稻香") == null, 3000));
        assertEquals(5, StandIn.get().store().filter("lk_playlist", s -> "30001".equals(Json.str(s, "roomId"))).size());

        // The user leaves the room; the room's owner signs in on this phone, queues two songs and pins the later:
        // it comes right after the one playing, which plays on, and 下一首 plays it.
        d.tap("关闭");
        d.tap("action_bar_back");
        d.tap("退出");
        d.tap("确定");
        Net.login("10002");
        Club.signIn(d, "10002");
        Club.join(d, "武林大会");
        d.tap("fl_bg_music");
        assertTrue(d.waitFor(() -> "已点歌曲（5）".equals(Club.text(d, "selectSongsTv")), 3000));
        d.tap("点歌");
        assertTrue(d.waitFor(() -> d.find("chooseMusicTv") != null, 3000));
        d.tap("chooseMusicTv#1");
        d.tap("chooseMusicTv#2");
        d.back();
        assertTrue(d.waitFor(() -> "已点歌曲（7）".equals(Club.text(d, "selectSongsTv")), 3000));
        String playing = Club.text(d, "musicNameTv#1");
        String pinned = Club.text(d, "musicNameTv#7");
        d.tap("topMusicIv#6");
        assertTrue(d.show(), d.waitFor(() -> pinned.equals(Club.text(d, "musicNameTv#2")) && playing.equals(Club.text(d, "musicName")), 3000));
        d.tap("下一首");
        assertTrue(d.show(), d.waitFor(() -> pinned.equals(Club.text(d, "musicName")) && pinned.equals(Club.text(d, "musicNameTv#1")), 3000));
        View play = d.find("playMusicTv");
        assertTrue(d.waitFor(() -> play.getBackground() != null, 3000)); // the room's music state, told through the channel
        int played = PushOrderPagesTest.ground(play);
        d.tap("playMusicTv"); // paused
        assertTrue(d.waitFor(() -> PushOrderPagesTest.ground(play) != played, 3000) && PushOrderPagesTest.reads(play) >= 4.5);
        d.tap("playMusicTv");
        assertTrue(d.waitFor(() -> PushOrderPagesTest.ground(play) == played, 3000) && PushOrderPagesTest.reads(play) >= 4.5 && Club.text(d, "playMusicTv").contains("播放"));
    }

    @Test
    public void theNextBatchOfASearchKeepsItsFilter() {
        Device d = Club.open();
        Club.join(d, "武林大会");
        assertTrue(d.waitFor(() -> d.find("fl_bg_music") != null, 3000));
        d.tap("fl_bg_music");
        d.tap("点歌");
        assertTrue(d.waitFor(() -> d.find("晴天") != null, 3000));
        d.type("searchMusicTv", "稻香");
        assertTrue(d.waitFor(() -> d.find("稻香") != null && d.find("晴天") == null, 5000));
        d.tap("changeMusicLl");
        assertFalse(d.waitFor(() -> d.find("晴天") != null, 2000));
        assertTrue(d.find("稻香") != null);
    }

    /** The owner switches music on (his chat text, then the switch message): a member's chat shows it once. */
    @Test
    public void musicSwitchedOnShowsOnceInAMembersChat() {
        Device d = Club.open();
        Club.join(d, "武林大会");
        String channelId = ChatRoomService.roomBean.getChannelId();
        RtmChannel owner = Members.channel("10002", channelId);
        JsonObject text = Json.obj("messageType", 128, "content", "开启了点歌", "sendId", "10002", "sessionType", "0", "roomId", channelId,
                "userInfo", Json.obj("userId", "20002", "rtcUid", "10002", "role", "0", "name", "主播阿强", "level", 8));
        owner.sendMessage(Members.client("10002").createMessage(text.toString()), null);
        owner.sendMessage(Members.client("10002").createMessage(Json.obj("messageType", 126, "content", "{}", "sendId", "10002",
                "sessionType", 0, "roomId", channelId).toString()), null);
        assertTrue(d.waitFor(() -> d.show().contains("开启了点歌"), 3000));
        d.run(1000);
        assertEquals(d.show(), 1, d.show().split("开启了点歌", -1).length - 1);
    }
}
