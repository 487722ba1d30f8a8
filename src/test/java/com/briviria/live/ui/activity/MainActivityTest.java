package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.J;
import standin.StandIn;

/** J2 main shell: the start-up calls answered by the server, and the five bottom tabs, each showing its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Lets the answers come back to the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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
    public void signedInStartShowsTheServersNoticeCountAndTheFiveTabsSwitch() throws Exception {
        Net.login();
        // an application for the mic left from before: the start drops it
        StandIn.get().store().add("room_mic", J.obj("key", "3001:" + Net.USER, "roomId", "3001", "userId", Net.USER, "state", "applying"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView badge = main.findViewById(R.id.messageCount);
        assertTrue(Net.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertTrue(Net.waitFor(() -> StandIn.get().store().find("room_mic", "key", "3001:" + Net.USER) == null));
        assertEquals("3", badge.getText().toString());
        assertTrue(MySharedPreferences.getInstance().getString("room_text").contains("游客观看时长已用完"));
        assertEquals("您正在使用移动网络观看，将消耗流量", MainActivity.flowReminder.getFlowReminder());
        assertTrue(shownFragment(main) instanceof HomePageFragment);

        LinearLayout menu = main.findViewById(R.id.main_bottom_menu);
        Class<?>[] tabs = {HomePageFragment.class, HomeGemFragment.class, HomeLiveFragment.class,
                HomeCircleFragment.class, MainUserFragment.class};
        assertEquals(tabs.length, menu.getChildCount());
        for (int i = tabs.length - 1; i >= 0; i--) {
            menu.getChildAt(i).performClick();
            settle();
            assertEquals(tabs[i], shownFragment(main).getClass());
            assertTrue(menu.getChildAt(i).isSelected());
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void stickyPositionEventOpensThatTab() throws Exception {
        // As the splash ad or a push does: "4-1" is the circle tab.
        EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("4-1"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertTrue(shownFragment(controller.get()) instanceof HomeCircleFragment);
    }

    @Test
    public void backTwiceExits() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
