package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;

/** The 原创 page lists the video kinds from the server; a kind lists its videos; a video plays in its room with its title, comments and notice. */
@RunWith(RobolectricTestRunner.class)
public class HighlightVideoTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void highlightOfAKindPlaysInItsRoom() {
        Net.login();
        Device d = LiveRoomTest.liveTab();
        LiveRooms.tapTitle(d, "原创");
        assertTrue(d.waitFor(() -> d.find("进球集锦") != null && d.windows().size() == 1, 10000));
        assertTrue(d.find("2个视频").isShown());
        d.tap("进球集锦");
        assertTrue(d.waitFor(() -> d.find("泰山 1-0 申花 全场集锦") != null && d.windows().size() == 1, 10000));
        d.tap("泰山 1-0 申花 全场集锦");

        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerVideoActivity && d.find("泰山 1-0 申花 全场集锦") != null, 10000));
        assertEquals("tvRoomName", Device.idName(d.find("泰山 1-0 申花 全场集锦")));
        assertEquals("https://video.live.example/501.mp4", PlayParameter.PLAY_PARAM_URL);
        // the comments under the video; no price asked of a free video
        assertTrue(d.find("评论").isShown());
        assertTrue(CircleTab.contrast(d.find("评论")) >= 3 && CircleTab.contrast(d.find("视频")) >= 3); // the selected white title and the grey one
        assertTrue(d.find("sendBtn").isShown());
        assertNull(d.find("btn_pay_room_confirm"));
        assertTrue(d.waitFor(() -> ((AliyunVodPlayerView) d.top().findViewById(R.id.playerView)).isPlaying(), 10000));
        // the control beside 关闭 reads what it opens: the float window
        d.tap("小窗");
        assertTrue(d.waitFor(() -> d.show().contains("开启悬浮播放功能"), 5000));
    }

    @Test
    public void videoWithoutIdIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LivePlayerVideoActivity.start(host, "");
        assertEquals("非法参数", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
