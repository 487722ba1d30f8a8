package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.live.NewLiveQLRootListFragment;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;
import com.beltavo.voicebase.Voice;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import device.Device;

/** The 清流 page lists the day's matches from the server; a channel opens the match stream with the match's live score. */
@RunWith(RobolectricTestRunner.class)
public class MatchStreamTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void channelOfListedMatchPlaysItsStream() {
        Net.login();
        Device d = LiveRoomTest.liveTab();
        LiveRooms.tapTitle(d, "清流");
        assertTrue(d.waitFor(() -> d.find("标清") != null && d.windows().size() == 1, 10000));
        d.tap("标清");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity, 10000));
        LivePlayerActivity room = (LivePlayerActivity) d.top();
        assertEquals(View.VISIBLE, room.qlView.getVisibility());
        // the match's stream (which channel: the list marks the tapped one only while starting the room, and the
        // device hands the room the match itself, not a copy parcelled at the start as Android does)
        assertTrue(PlayParameter.PLAY_PARAM_URL.startsWith("rtmp://live.example/match/9001/"));
        assertTrue(((AliyunVodPlayerView) room.findViewById(R.id.playerView)).isPlaying());
        assertTrue(d.waitFor(() -> "上半场".contentEquals(((TextView) room.qlView.findViewById(R.id.speedText)).getText()), 10000));
        assertEquals("1-0", ((TextView) d.find("score")).getText().toString());
        assertEquals("上海申花", ((TextView) d.find("teamName2")).getText().toString());
        for (String id : new String[] {"leagueMatchName", "score", "teamName2", "time", "anchorName"}) {
            assertTrue(id, CircleTab.contrast(d.find(id)) >= 3); // on the room's black ground
        }
    }

    /** The matches the 清流 page of this tab (0 全部 .. 3 篮球) lists, by name; null while the page is not there. */
    @SuppressWarnings("unchecked")
    private static List<String> listed(MainActivity main, int tab) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof NewLiveQLRootListFragment && ("f" + tab).equals(all.get(i).getTag()) && all.get(i).getView() != null) {
                List<String> names = new ArrayList<>();
                for (EventInfoDetailsBean e : ((BaseQuickAdapter<EventInfoDetailsBean, ?>) ((NewLiveQLRootListFragment) all.get(i)).rcv_ql_container.getAdapter()).getData()) {
                    names.add(e.getEventDetail().getEventName());
                }
                return names;
            }
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    @Test
    public void sportPageMadeAgainListsItsOwnSport() {
        Net.login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        Device d = Device.with(main);
        assertTrue(d.waitFor(() -> d.find("直播") != null && d.windows().size() == 1, 10000));
        d.tap("直播");
        assertTrue(d.waitFor(() -> d.find("清流") != null && d.windows().size() == 1, 10000));
        LiveRooms.tapTitle(d, "清流");
        assertTrue(d.waitFor(() -> List.of("CBA 常规赛").equals(listed(main.get(), 3)), 10000));
        Device again = Voice.recreate(main); // a turn of the phone, or the process restored
        assertTrue(String.valueOf(listed(main.get(), 3)), again.waitFor(() -> List.of("CBA 常规赛").equals(listed(main.get(), 3)), 10000));
    }
}
