package com.briviria.live.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/**
 * J14: from the home tab's 发布 menu a tipster publishes an e-sports, a football and a basketball plan on the sport's
 * first match (football and basketball with a market and odd picked in their rows; an analysis under 50 characters
 * keeps 发送 off); the server keeps each for the match's plan lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SendProjectActivityTest {

    @Test
    public void plansOnEachSportsFirstMatchReachTheServer() {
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

        ball(d, "足球", "英超", "曼城赢球", "主胜", "501", "-0.5", "1.95");
        ball(d, "篮球", "NBA", "湖人让分", "客胜", "503", "-4.5", "1.90");
    }

    private static void ball(Device d, String sport, String league, String title, String odd, String event, String market, String odds) {
        d.tap("sp_spinner_type");
        d.tap(sport);
        assertTrue(d.show(), d.waitFor(() -> league.equals(((TextView) d.find("tv_league_name")).getText().toString())
                && d.windows().size() == 1, 10000));
        assertNull(d.find("spf_et_recommend"));
        d.type("tv_project_title", title);
        d.type("tv_project_analyze_content", "主场优势明显");
        d.tap("marketValueLL");
        d.tap("confirmOdds");
        d.tap("marketOddLL");
        d.tap(odd + "#2");
        d.tap("tv_odds_confirm");
        assertFalse(d.show(), d.find("btn_send_project").isEnabled());
        d.type("tv_project_analyze_content", "主队近期状态火热，主场连胜，进攻端把握机会能力强，防守端轮转到位；客队背靠背作战体能下滑，伤病较多，看好主队拿下本场比赛。");
        d.tap("btn_send_project");

        assertTrue(d.show(), d.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) && StandIn.get().store()
                .find("room_plans", "planTitle", title) != null, 5000));
        JsonObject plan = StandIn.get().store().find("room_plans", "planTitle", title);
        assertEquals(event, J.str(plan, "eventId"));
        assertEquals(market, J.str(plan, "marketValue"));
        assertEquals(odds, J.str(plan, "odds"));
        assertEquals(odd, J.str(plan, "planContent"));
    }
}
