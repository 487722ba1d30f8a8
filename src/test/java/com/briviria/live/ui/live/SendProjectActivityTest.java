package com.briviria.live.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.J;
import standin.StandIn;

/** J14: from the home tab's 发布 menu a tipster publishes a plan on the sport's first match; the server keeps it for the match's plan lists. */
@RunWith(RobolectricTestRunner.class)
public class SendProjectActivityTest {

    @Test
    public void planOnTheFirstMatchReachesTheServer() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("publish") != null && d.windows().size() == 1, 10000));
        d.tap("publish");
        d.tap("推单");
        assertTrue(d.top() instanceof SendProjectActivity);
        assertTrue(d.show(), d.waitFor(() -> "LPL".equals(((TextView) d.find("tv_league_name")).getText().toString())
                && d.windows().size() == 1, 10000));

        d.type("tv_project_title", "JDG稳了");
        d.type("tv_project_analyze_content", "JDG近期状态火热，上单和打野配合默契，中路对线强势，下路发育稳定，团战执行力出色；BLG近期人员调整，磨合不足，看好主队拿下本场比赛。");
        d.type("spf_et_recommend", "JDG胜");
        d.tap("btn_send_project");

        assertTrue(d.show(), d.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject plan = StandIn.get().store().find("room_plans", "planTitle", "JDG稳了");
        assertEquals("504", J.str(plan, "eventId"));
        assertEquals(Net.USER, J.str(plan, "userId"));
        assertEquals("JDG胜", J.str(plan, "currentRecommend"));
    }
}
