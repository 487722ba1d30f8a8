/*
 * Exercises MainActivity's start-up and navigation. A signed-in start must drop a leftover mic
 * application from the store, show the notice count and store the start-up texts. It must open on
 * the home fragment, and each of the five bottom tabs must show its own fragment. A sticky
 * position event picks the opening tab, and two backs exit. shownFragment asserts that only one
 * container fragment is visible at a time.
 */
package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briviria.live.R;
import com.briviria.live.ui.activity.live.HomeLiveFragment;
import com.briviria.live.ui.circle.HomeCircleFragment;
import com.briviria.live.ui.fragment.MainUserFragment;
import com.briviria.live.ui.gemstone.HomeGemFragment;
import com.briviria.live.ui.homepage.HomePageFragment;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.Net;
import com.example.jasonutil.util.MySharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Main shell: the start-up calls answered by the server, and the five bottom tabs, each showing its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Fails if more than one container fragment is visible, and returns null when none is.
     */
    private static Fragment shownFragment(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && f.isAdded() && !f.isHidden()) {
                assertTrue("two tabs shown at once", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void signedInStartShowsTheServersNoticeCountAndTheFiveTabsSwitch() {
        Net.login();
        // an application for the mic left from before: the start drops it
        StandIn.get().store().add("room_mic", Json.obj("key", "3001:" + Net.USER, "roomId", "3001", "userId", Net.USER, "state", "applying"));
        Device d = Device.open(MainActivity.class, null);
        MainActivity main = (MainActivity) d.top();
        TextView badge = main.findViewById(R.id.messageCount);
        assertTrue(d.waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000));
        // The leftover mic application must be gone from the store once start-up has run.
        assertTrue(d.waitFor(() -> StandIn.get().store().find("room_mic", "key", "3001:" + Net.USER) == null, 5000));
        // The badge shows the notice count of 3 the server answered.
        assertEquals("3", badge.getText().toString());
        // Start-up stored the room texts in shared preferences.
        assertTrue(MySharedPreferences.getInstance().getString("room_text").contains("游客观看时长已用完"));
        assertEquals("您正在使用移动网络观看，将消耗流量", MainActivity.flowReminder.getFlowReminder());
        assertTrue(shownFragment(main) instanceof HomePageFragment);

        // Labels and fragment classes are paired by index, and the order ends on 首页, so the loop
        // finishes back on the start tab.
        String[] labels = {"我的", "圈子", "直播", "福利社", "首页"};
        Class<?>[] tabs = {MainUserFragment.class, HomeCircleFragment.class, HomeLiveFragment.class,
                HomeGemFragment.class, HomePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // as a user waits for a page's loading sheet to go before tapping on
            assertTrue(d.waitFor(() -> !d.show().contains("dialog: LoadingProgressDialog"), 5000));
            d.tap(labels[i]);
            assertEquals(tabs[i], shownFragment(main).getClass());
            assertTrue(d.waitFor(() -> d.windows().size() == 1, 5000)); // as a user, waits for the tab's loading to end
        }
        // Switching tabs never leaves the same activity.
        assertTrue(d.top() == main);
    }

    @Test
    public void stickyPositionEventOpensThatTab() {
        // As the splash ad or a push does: "4-1" is the circle tab.
        EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("4-1"));
        Device d = Device.open(MainActivity.class, null);
        assertTrue(shownFragment((MainActivity) d.top()) instanceof HomeCircleFragment);
    }

    @Test
    public void backTwiceExits() {
        Device d = Device.open(MainActivity.class, null);
        MainActivity main = (MainActivity) d.top();
        d.back();
        // The first back only shows the exit toast and leaves the activity running.
        assertEquals(main.getString(R.string.click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        d.back();
        // The second back finishes it.
        assertTrue(main.isFinishing());
    }
}
