package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.briviria.live.Net;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.circle.PostDetailsActivity;
import com.briviria.live.ui.homepage.PushOrderPagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A circle's page from the circle tab: its header, joining and the daily check-in kept on the server, the check-in rank, its posts. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityV2Test {

    private static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** The contrast of a header label's words with the app bar's ground under them. */
    private static double onHeader(Device d, String id) {
        return ColorUtils.calculateContrast(((TextView) d.find(id)).getCurrentTextColor(), PushOrderPagesTest.ground(d.find("appBarLayout")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the app bar's ground drawn
    public void circlePageJoinsChecksInShowsTheRankAndOpensAPost() {
        Net.login();
        Device d = CircleTab.circle("皇马球迷");
        assertTrue(d.waitFor(() -> "粉丝：2".equals(text(d, "tvFan")) && d.find("你看好谁拿欧冠？") != null && d.windows().size() == 1, 10000));
        assertEquals("帖子：2", text(d, "tvPost"));
        for (String id : new String[] {"tvTitle1", "tvFan", "tvPost", "tvHeat", "tv_read", "tv_discuss", "tv_circle_name", "全部#2", "最热#2"}) {
            assertTrue(id, onHeader(d, id) >= 4.5); // on the red header, the tabs' words (#2, after their TabViews) too
        }

        d.tap("tvJoin");
        assertTrue(d.waitFor(() -> "粉丝：3".equals(text(d, "tvFan")) && d.windows().size() == 1, 5000));
        assertEquals(1, StandIn.get().store().filter("circle_members", m -> Json.str(m, "uid").equals(Net.USER)).size());

        d.tap("tvDaka");
        assertTrue(d.waitFor(() -> "今日打卡人数：1人".equals(text(d, "tvClockNumber1")), 5000));
        assertTrue(onHeader(d, "tvClockNumber1") >= 4.5);
        assertEquals(1, StandIn.get().store().filter("circle_signs", x -> Json.str(x, "uid").equals(Net.USER)).size());
        d.tap("tvDaka");
        assertTrue(d.waitFor(() -> d.find("今日已打卡") != null, 5000)); // a bar over the list's foot, for a while
        assertEquals(1, StandIn.get().store().filter("circle_signs", x -> Json.str(x, "uid").equals(Net.USER)).size());

        d.tap("cl_clock");
        assertTrue(d.waitFor(() -> d.find("小河豚") != null, 5000)); // the rank's row of today's check-in
        assertTrue(CircleTab.contrast(d.find("tv_title_2")) >= 3 && CircleTab.contrast(d.find("小河豚")) >= 3); // over the page
        d.back();

        assertTrue(d.waitFor(() -> d.find("今日已打卡") == null, 5000));
        d.tap("皇马今晚首发预测");
        assertTrue(d.top() instanceof PostDetailsActivity);
    }

    @Test
    public void theOwnerIsNotOfferedToRecommendHisOwnCircle() {
        Net.login("10002"); // an anchor (king), the owner of 皇马球迷
        Device d = CircleTab.circle("皇马球迷");
        assertTrue(d.waitFor(() -> d.find("hth_recommend") == null, 5000));
    }
}
