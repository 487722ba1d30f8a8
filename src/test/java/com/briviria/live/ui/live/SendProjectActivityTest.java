package com.briviria.live.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/**
 * From the home tab's 发布 menu a tipster publishes an e-sports, a football and a basketball plan on the sport's
 * first match (football and basketball with a market and odd picked in their rows; an analysis under 50 characters
 * keeps 发送 off; a league search that finds nothing says so); each is then listed in the home tab's 推单, the
 * author's centre and the 推单 of the room on its match.
 */
@RunWith(RobolectricTestRunner.class)
public class SendProjectActivityTest {

    @Test
    public void plansOnEachSportsFirstMatchReachTheServer() {
        Net.login("10002");
        Device d = Device.open(MainActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("publish") != null && d.windows().size() == 1, 10000));
        d.tap("publish");
        d.tap("推单");
        assertTrue(d.top() instanceof SendProjectActivity);
        assertTrue(d.show(), d.waitFor(() -> "LPL".equals(((TextView) d.find("tv_league_name")).getText().toString())
                && d.windows().size() == 1, 10000));
        assertNull(d.show(), d.find("tv_project_content")); // no box whose words a plan does not send

        d.tap("tv_league_name");
        d.type("et_search_league", "西甲");
        assertEquals("搜索联赛", String.valueOf(((TextView) d.find("et_search_league")).getHint()));
        assertNotNull(d.show(), d.find("没有找到相关内容"));
        d.back();
        d.type("tv_project_title", "JDG稳了");
        d.type("tv_project_analyze_content", "JDG近期状态火热，上单和打野配合默契，中路对线强势，下路发育稳定，团战执行力出色；BLG近期人员调整，磨合不足，看好主队拿下本场比赛。");
        d.type("spf_et_recommend", "JDG胜");
        d.tap("btn_send_project");

        assertTrue(d.show(), d.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject plan = sent("JDG稳了");
        assertEquals("504", Json.str(plan, "eventId"));
        assertEquals("10002", Json.str(plan.getAsJsonObject("details").getAsJsonObject("anchorInfo"), "uid"));
        assertEquals("JDG胜", Json.str(info(plan), "currentRecommend"));

        ball(d, "足球", "英超", "曼城赢球", "主胜", "501", "-0.5", "1.95");
        ball(d, "篮球", "NBA", "湖人让分", "客胜", "503", "-4.5", "1.90");

        d.back();
        d.tap("推单");
        listed(d, "mRecyclerView", "JDG稳了", "[让球]曼城赢球", "[让分]湖人让分");
        d.tap("我的");
        assertTrue(d.waitFor(() -> "主播阿强".equals(((TextView) d.find("userName")).getText().toString()) && d.windows().size() == 1, 10000));
        d.tap("rightBtn");
        assertTrue(d.waitFor(() -> d.find("推单") != null && d.windows().size() == 1, 10000)); // its loading sheet gone
        d.tap("推单");
        listed(d, "rv_history", "JDG稳了", "[让球]曼城赢球", "[让分]湖人让分");
        d.back();
        d.tap("直播");
        room(d, "英超直播 曼城vs阿森纳", "[让球]曼城赢球");
        d.back();
        d.back();
        d.tap("暂不开启");
        d.scroll("rcv_notify_friend_container", 2);
        room(d, "NBA季后赛 湖人vs勇士", "[让分]湖人让分");
    }

    /** The plan of this title in the server's store of plans. */
    private static JsonObject sent(String title) {
        return StandIn.get().store().filter("feed_plans", p -> title.equals(Json.str(p.getAsJsonObject("planListInfo")
                .getAsJsonObject("planInfo"), "planTitle"))).stream().findFirst().orElse(null);
    }

    private static JsonObject info(JsonObject plan) {
        return plan.getAsJsonObject("details").getAsJsonObject("planDetailsInfo");
    }

    /** Each text shows in a row of the list, scrolled to as a user does. */
    private static void listed(Device d, String list, String... texts) {
        assertTrue(d.show(), d.waitFor(() -> d.find(list) != null && ((RecyclerView) d.find(list)).getChildCount() > 0, 10000));
        for (String text : texts) {
            for (int i = 0; d.find(text) == null && i < ((RecyclerView) d.find(list)).getAdapter().getItemCount(); i++) {
                d.scroll(list, i);
            }
            assertNotNull(text + "\n" + d.show(), d.find(text));
        }
    }

    /** The room of this title, opened from the 直播 tab, lists the plan in its 推单. */
    private static void room(Device d, String title, String plan) {
        assertTrue(d.show(), d.waitFor(() -> d.find(title) != null && d.windows().size() == 1, 10000));
        d.tap(title);
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity && d.find("liveBroadcast") != null, 10000));
        d.run(600);
        d.tap("liveBroadcast");
        assertTrue(d.show(), d.waitFor(() -> d.find(plan) != null, 5000));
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

        assertTrue(d.show(), d.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) && sent(title) != null, 5000));
        JsonObject plan = sent(title);
        assertEquals(event, Json.str(plan, "eventId"));
        assertEquals(market, Json.str(info(plan), "marketValue"));
        assertEquals(odds, Json.str(info(plan), "odds"));
        assertEquals(odd, Json.str(info(plan), "planContent"));
    }
}
