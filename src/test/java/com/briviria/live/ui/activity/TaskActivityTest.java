package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;

/** J65 task centre: opened from the Me tab it signs the user in for the day, shows the reward, the title, the sign-in days and the tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    private static String text(Device d, String id) {
        return d.find(id) == null ? "" : ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void dailySignInRewardsTheUserAndShowsTasks() {
        Net.login();
        JsonObject user = StandIn.get().store().user(Net.USER);
        long fishBalls = (long) J.num(user, "fishBall", 0);
        Device d = MainUserFragmentTest.meTab();
        ready(d, () -> "小河豚".equals(text(d, "userName")));
        d.tap("my_taskcenter_layout");
        assertTrue(d.top() instanceof TaskActivity);
        // the sign-in's dialog over the page, with no loading sheet over both
        assertTrue(d.waitFor(() -> d.find("连续签到第1天！") != null && d.windows().size() == 2, 20000));
        assertEquals(fishBalls + 10, (long) J.num(user, "fishBall", 0));
        d.tap("btn_confirm");
        assertTrue(d.waitFor(() -> "资深球迷".equals(text(d, "tvHeatNumber")), 5000));
        assertEquals("505", text(d, "tvJiFenNumber"));
        assertTrue(d.waitFor(() -> d.find("已签") != null && d.find("评论一篇资讯") != null, 5000));
        assertEquals("已连续签到1天", text(d, "daySignt"));
        // a daily task's row: its reward and its button, which opens the task's place
        assertTrue(d.find("+20鱼蛋") != null && d.find("+10宝石") != null);
        assertTrue(d.show().contains("\"任务中心\"")); // the page's title, not the app's name
        d.tap("去发帖");
        assertTrue(d.top() instanceof PublishingCircleActivity);
    }
}
