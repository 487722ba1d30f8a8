/*
 * Exercises the tipster page (TalentDetailsActivity) against the shared store. One test copies an
 * existing feed plan into one owned by the logged-in user, then checks the intro, the chart values
 * per radio choice, the plan detail and the publish page. Another publishes a plan as user 3002
 * and checks the record list grows to that user's plan count. A third fails one page of followed
 * experts with a 502 and expects it on the next pull. The last unfollows an expert, follows from a
 * plan, rewards 50 gems and checks the balance and the rewarder list. Each test that changes the
 * store undoes it in finally.
 */
package com.briviria.live.ui.pushorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.circle.center.KingCenterActivityTest;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.briviria.live.ui.homepage.AllExpertsActivity;
import com.briviria.live.ui.homepage.HomeFeeds;
import com.briviria.live.ui.live.SendProjectActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;
import standin.Store;

/** My tipster page from the Me tab: my intro and plans from the server, a plan's detail; the experts followed, an unfollow there holds; a reward takes gems off the balance, its giver listed with the time. */
@RunWith(RobolectricTestRunner.class)
public class TalentDetailsActivityTest {

    /** The feed's plan 601 (by 10002) as the plan of another author. */
    private static JsonObject plan(Store st) {
        // Matches on planListInfo.planInfo.planId read as a string; get(0) throws if no plan 601
        // is in feed_plans, so the tests depend on that seeded record.
        return st.filter("feed_plans", p -> "601".equals(Json.str(p.getAsJsonObject("planListInfo").getAsJsonObject("planInfo"), "planId"))).get(0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chart drawn as on the screen
    public void myRecordAndPlanDetail() {
        Net.login();
        Store st = StandIn.get().store();
        // deepCopy keeps plan 601 itself unchanged; the copy becomes plan 611 with a win status,
        // owned by Net.USER.
        JsonObject mine = plan(st).deepCopy();
        mine.getAsJsonObject("planListInfo").getAsJsonObject("planInfo").addProperty("planId", "611");
        mine.getAsJsonObject("planListInfo").getAsJsonObject("planInfo").addProperty("planStatus", "win");
        mine.getAsJsonObject("details").getAsJsonObject("anchorInfo").addProperty("uid", Net.USER);
        // The id is written in both places the record carries it, as a string in planInfo and as a
        // number in planDetailsInfo, matching the shapes of the copied record.
        mine.getAsJsonObject("details").getAsJsonObject("planDetailsInfo").addProperty("planId", 611);
        st.list("feed_plans").add(mine);
        try {
            openMine(st);
        } finally {
            // The copy is removed even when openMine fails, so other tests never see plan 611.
            st.list("feed_plans").remove(mine);
        }
    }

    @Test
    public void aPlanPublishedFromMyPageAddsOneResult() {
        // 篮球老张 has plans and, unlike 10002, no voice room that the start offers first
        Net.login("3002");
        Store st = StandIn.get().store();
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_push");
        assertTrue(d.top() instanceof TalentDetailsActivity);
        // Waits until the record list has at least one row, so the count checked after publishing
        // is compared with a loaded list.
        ready(d, () -> d.find("rvProgrammeRecord") != null && ((RecyclerView) d.find("rvProgrammeRecord")).getAdapter().getItemCount() > 0);
        d.tap("发布计划");
        assertTrue(d.top() instanceof SendProjectActivity);
        // The form is filled only after the league has loaded as LPL.
        ready(d, () -> "LPL".equals(((TextView) d.find("tv_league_name")).getText().toString()));
        d.type("tv_project_title", "JDG稳了");
        d.type("tv_project_analyze_content", "JDG近期状态火热，上单和打野配合默契，中路对线强势，下路发育稳定，团战执行力出色；BLG近期人员调整，磨合不足，看好主队拿下本场比赛。");
        d.type("spf_et_recommend", "JDG胜");
        d.tap("btn_send_project");
        try {
            // d.show() is the failure message, so a timeout reports what the screen held.
            assertTrue(d.show(), d.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
            d.back();
            assertTrue(d.top() instanceof TalentDetailsActivity);
            // Counted after publishing, so the expected number of rows includes the new plan.
            int plans = st.filter("feed_plans", p -> "3002".equals(Json.str(p.getAsJsonObject("details").getAsJsonObject("anchorInfo"), "uid"))).size();
            // the reload's results replace the shown ones: one badge a plan, the new one included
            assertTrue(d.show(), d.waitFor(() -> ((RecyclerView) d.find("rvProgrammeRecord")).getAdapter().getItemCount() == plans, 5000));
        } finally {
            // The new plan is found by its title, since the test never learns the id it was given.
            for (JsonObject plan : st.filter("feed_plans", p -> "JDG稳了".equals(Json.str(p.getAsJsonObject("planListInfo").getAsJsonObject("planInfo"), "planTitle")))) {
                st.list("feed_plans").remove(plan);
            }
        }
    }

    /**
     * Walks the user's own page: the signature from the user record, plan 611's title, and the
     * chart. The chart reads 100.0 at each point with 命中率 checked and 70.0 with 平均赔率 checked, and
     * switching back restores 100.0. It then opens the plan's detail, returns, and stops on the
     * publish page without sending.
     */
    private static void openMine(Store st) {
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_push");
        assertTrue(d.top() instanceof TalentDetailsActivity);
        assertTrue(d.show(), d.waitFor(() -> d.find(Json.str(st.user(Net.USER), "signAture")) != null, 5000));
        ready(d, () -> d.find("皇马主场不败") != null);
        assertEquals("[100.0, 100.0, 100.0, 100.0]", KingCenterActivityTest.points(d)); // my plan's points, before and after 平均赔率
        assertTrue(d.show(), d.show().contains("rbHitRate \"命中率\" [x]") && d.show().contains("rbAverageOdds \"平均赔率\" [ ]"));
        // No part of the chart is clipped on any side, so the 100.0% label at its top shows whole.
        assertEquals("above 0, right 0, below 0, left 0", KingCenterActivityTest.cut(d)); // the 100.0% at its top reads whole
        d.tap("rbAverageOdds");
        assertEquals("[70.0, 70.0, 70.0, 70.0]", KingCenterActivityTest.points(d));
        assertTrue(d.show(), d.show().contains("rbHitRate \"命中率\" [ ]") && d.show().contains("rbAverageOdds \"平均赔率\" [x]"));
        d.tap("rbHitRate");
        assertEquals("[100.0, 100.0, 100.0, 100.0]", KingCenterActivityTest.points(d));
        assertTrue(d.show(), d.show().contains("rbHitRate \"命中率\" [x]") && d.show().contains("rbAverageOdds \"平均赔率\" [ ]"));
        d.tap("皇马主场不败");
        assertTrue(d.top() instanceof NewPushOrderDetailsActivity);
        assertTrue(d.show(), d.waitFor(() -> d.find("anpod_tv_title") != null && d.find("皇马主场不败") != null, 5000));
        d.back();
        d.tap("发布计划");
        assertTrue(d.top() instanceof SendProjectActivity);
    }

    /** 关注专家: a page whose loading failed comes with the next pull up, none skipped. */
    @Test
    public void aFailedPageOfExpertsComesWithTheNextPull() {
        Net.login();
        Store st = StandIn.get().store();
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            // 14 follows for Net.USER, anchors 70001 to 70014, so with the user's existing follows
            // the list spans two pages of 10.
            added.add(st.add("anchor_follows", Json.obj("userId", Net.USER, "anchorId", String.valueOf(70000 + i))));
        }
        int follows = st.filter("anchor_follows", f -> Net.USER.equals(Json.str(f, "userId"))).size(); // 2 pages of 10
        try {
            Device d = Device.open(AllExpertsActivity.class, null);
            RecyclerView list = (RecyclerView) d.find("recyclerView");
            // The first page is 10; scrolling to index 9 makes the next drag ask for page 2.
            ready(d, () -> list.getAdapter().getItemCount() == 10);
            d.scroll("recyclerView", 9);
            // Overrides the attention endpoint so the page 2 request gets a 502.
            StandIn.get().on("live/api/user/query_user_attention", r -> StandIn.Reply.status(502, "Bad Gateway")); // the network fails
            HomeFeeds.drag(d.find("refreshLayout"), -1);
            d.run(1500);
            // Registering the account endpoints again replaces the failing handler with the normal
            // one.
            new account.Endpoints().register(StandIn.get()); // the network back
            HomeFeeds.drag(d.find("refreshLayout"), -1);
            // Reaching the full count shows the failed page was asked for again and none was
            // skipped.
            ready(d, () -> list.getAdapter().getItemCount() == follows);
        } finally {
            // Repeated here so that the 502 handler never outlives the test when an assertion
            // fails earlier.
            new account.Endpoints().register(StandIn.get());
            added.forEach(st.list("anchor_follows")::remove);
        }
    }

    @Test
    public void rewardTakesGemsOffTheBalance() {
        Net.login();
        Store st = StandIn.get().store();
        JsonObject user = st.user(Net.USER);
        // The balance before the reward, read from the live user record that the assertion below
        // polls.
        long gems = (long) Json.num(user, "coin", 0);
        // 推单's 关注 → 更多 (关注专家): the followed king 20001 as 已关注; unfollowed there, his plan shows him not followed
        Device d = Device.open(MainActivity.class, null);
        ready(d, () -> d.find("vp_content") != null);
        d.scroll("vp_content", 3);
        // Tab 3 of the outer pager, then page 1 of the inner pager, is the 关注 feed whose tvMore
        // leads to the expert list.
        d.scroll("vp_content#2", 1);
        d.tap("tvMore");
        ready(d, () -> d.top() instanceof AllExpertsActivity && d.find("体坛快讯") != null);
        assertTrue(d.show(), d.find("已关注") != null);
        d.tap("已关注");
        d.tap("确定");
        // Confirming the unfollow removes that expert's row from the list.
        ready(d, () -> d.find("体坛快讯") == null);
        d.back();
        d.scroll("vp_content#2", 0);
        d.scroll("mRecyclerView", 2);
        d.tap("[让球胜平负]曼城让一球取胜");
        // Back on the feed, this plan's detail must show 关注 again, proving the unfollow held.
        ready(d, () -> d.find("曼城让一球取胜") != null && d.find("+ 关注") != null);
        d.tap("+ 关注");
        assertTrue(d.waitFor(() -> d.find("已关注") != null, 3000));
        d.tap("确定打赏50宝石");
        // The stored coin must drop by exactly 50, the amount on the reward button.
        assertTrue(d.waitFor(() -> Json.num(user, "coin", 0) == gems - 50, 5000));
        assertTrue(d.waitFor(() -> d.find("1人赞赏") != null, 5000));
        // the rewarder's row: the icon, no comment box of its own
        assertTrue(d.find("irui_iv_user_icon") != null);
        assertNull(d.show(), d.find("comment_view#2"));
        // its tap lists the rewarders, a row each
        d.tap("irui_iv_user_icon");
        assertTrue(d.waitFor(() -> d.find("50宝石") != null, 5000));
        // with the giver's time
        JsonObject given = st.list("acct_rewards").get(st.list("acct_rewards").size() - 1).getAsJsonObject();
        assertEquals(Json.str(given, "rewardTime"), ((TextView) d.find("iru_tv_time")).getText().toString());
        assertNull(d.show(), d.find("iv_close#2"));
        // The reward is recorded against content 603.
        assertEquals("603", Json.str(given, "contentId"));
    }
}
