package com.briviria.live.ui.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.event.EventBottomSheetDialog;
import com.briviria.live.ui.event.EventCalendarFragment;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIn;

/** J15: the live tab shows the anchors on air, their top three, the hot matches and the schedule, and reserves a match. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeLiveFragmentTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static boolean reserved(String userId, int eventId) {
        return StandIn.get().store().find("room_event_reserves", "key", userId + ":" + eventId) != null;
    }

    @Test
    public void liveTabShowsAnchorsRanksAndMatchesAndReservesAMatch() {
        Net.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout menu = main.findViewById(R.id.main_bottom_menu);
        Net.click(menu.getChildAt(2));
        HomeLiveFragment live = find(main.getSupportFragmentManager(), HomeLiveFragment.class);
        NewLiveSprotsFragment anchors = find(live.getChildFragmentManager(), NewLiveSprotsFragment.class);
        View page = anchors.getView();

        // The anchors on air (夜猫解说 is off air), the top three by fans and the hot matches.
        RecyclerView list = page.findViewById(R.id.rcv_notify_friend_container);
        RoomDialogHost.await("the anchors on air", () -> list.getAdapter().getItemCount() == 2);
        RoomDialogHost.awaitText(list, "篮球老张");
        assertTrue(RoomDialogHost.texts(list).contains("主播小美"));
        RoomDialogHost.awaitText(page.findViewById(R.id.bannerRank), "2粉丝");
        RoomDialogHost.awaitText(page.findViewById(R.id.vf_notice_scroll), "曼城 VS 阿森纳");
        assertTrue(RoomDialogHost.texts(page.findViewById(R.id.vf_notice_scroll)).contains("湖人 VS 勇士"));

        // An anchor opens that anchor's room.
        shadowOf(main).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("3001", room.getStringExtra("roomid"));

        // "更多": the focus matches by day; a reminder is kept by the server.
        Net.click(page.findViewById(R.id.tv_more));
        EventBottomSheetDialog sheet = find(live.getChildFragmentManager(), EventBottomSheetDialog.class);
        if (sheet == null) {
            sheet = find(main.getSupportFragmentManager(), EventBottomSheetDialog.class);
        }
        View sheetView = sheet.getView();
        RoomDialogHost.awaitText(sheetView, "阿森纳");
        assertTrue(RoomDialogHost.texts(sheetView).contains("2030-06-02"));
        assertFalse(reserved(Net.USER, 501));
        View remind = findText(sheetView, "提醒");
        Net.click(remind);
        RoomDialogHost.awaitText(sheetView, "已提醒");
        assertTrue(reserved(Net.USER, 501));
        sheet.dismiss();

        // The schedule: one tab a sport, each with its matches.
        ViewPager pages = live.getView().findViewById(R.id.vpContent);
        pages.setCurrentItem(1);
        EventCalendarFragment schedule = find(live.getChildFragmentManager(), EventCalendarFragment.class);
        RoomDialogHost.awaitText(schedule.getView(), "篮球");
        assertTrue(RoomDialogHost.texts(schedule.getView()).contains("足球"));
        RoomDialogHost.await("the day's matches", () -> filledList(schedule.getView()) != null);
        RoomDialogHost.awaitRow(filledList(schedule.getView()), "皇马");
    }

    /** The first list under root that holds rows. */
    static RecyclerView filledList(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = filledList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root whose text is exactly this. */
    static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
