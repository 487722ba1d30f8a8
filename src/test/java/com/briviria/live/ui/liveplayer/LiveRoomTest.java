package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.event.FocusEventListFragment;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A room opens from the live tab with the server's room info, its stream playing and its chat joined; a follow shows in its header and stays. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    /**
     * The live tab, as a user sees it loaded: its list shown, and the loading sheet that the 赛程 page beside it
     * (made with it) shows over the screen while it reads its first day, gone.
     */
    public static Device liveTab() {
        Device d = Device.open(MainActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("直播") != null && d.windows().size() == 1, 10000));
        d.tap("直播");
        assertTrue(d.waitFor(() -> d.find("阿强聊球") != null && firstDayRead(d) && d.windows().size() == 1, 10000));
        return d;
    }

    /** The 赛程 page has opened its first day (whose loading sheet shows from then until the day's answer). */
    private static boolean firstDayRead(Device d) {
        java.util.List<Fragment> all = new java.util.ArrayList<>(((FragmentActivity) d.top()).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof FocusEventListFragment && all.get(i).getView() != null) {
                return true;
            }
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        return false;
    }

    static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void landscapeRoomShowsAnchorAndPlaysStream() {
        Net.login();
        Device d = liveTab();
        d.tap("阿强聊球");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity && d.find("主播阿强") != null, 10000));
        assertEquals(LivePlayerFullScreenActivity.class, d.top().getClass());
        assertEquals("rtmp://live.example/live/10002", PlayParameter.PLAY_PARAM_URL);
        assertTrue(((AliyunVodPlayerView) d.top().findViewById(R.id.playerView)).isPlaying());
        // entering the chat, the room counts the anchor and this user in, and greets the user
        assertTrue(d.waitFor(() -> "2".equals(text(d, "tvTotalUser")), 10000));
        assertTrue(d.waitFor(() -> d.find("欢迎 小河豚 光临本直播间！") != null, 10000));
        assertTrue(CircleTab.contrast(d.find("tv_notice")) >= 4.5); // 房间公告 on the room's black
    }

    @Test
    public void followShowsInTheHeaderAndStays() {
        Net.login();
        Device d = liveTab();
        d.tap("英超直播 曼城vs阿森纳");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity && d.find("主播小美") != null, 10000));
        int fans = StandIn.get().store().filter("anchor_follows", f -> Json.str(f, "anchorId").equals("3001")).size();
        assertEquals("粉丝" + fans, text(d, "fansCount"));
        assertTrue(CircleTab.contrast(d.find("tv_notice")) >= 4.5); // 房间公告 on the room's black

        d.tap("followBtn");
        assertTrue(d.waitFor(() -> ("粉丝" + (fans + 1)).equals(text(d, "fansCount")), 10000));
        assertNull(d.find("followBtn"));
        // the room read again from the server: still followed
        d.back();
        d.tap("暂不开启");
        d.tap("英超直播 曼城vs阿森纳");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity && d.find("主播小美") != null, 10000));
        assertEquals("粉丝" + (fans + 1), text(d, "fansCount"));
        assertNull(d.find("followBtn"));
    }
}
