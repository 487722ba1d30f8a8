/*
 * Checks the Me tab's card pack. Using a coupon opens CardInfoActivity; after the receiver details
 * are submitted the coupon leaves the pack and its receiver is stored. The use history lists used
 * coupons on one page and expired ones on the next. Loading more past the last row of either list
 * keeps the rows, and a refresh overtaken by a scroll ends with the same row count. state and
 * pullUp both find views by the text a row shows.
 */
package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.briviria.live.ui.homepage.HomeFeeds;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Card pack from the Me tab: a coupon used with the details asked; the use history's used and expired ones with their states. */
@RunWith(RobolectricTestRunner.class)
public class PackageCardActivityTest {

    /** The state label of the row that shows this coupon's name. */
    private static String state(Device d, String name) {
        // Assumes the name's direct parent is the row that holds tv_use_priz.
        View row = (View) d.find(name).getParent();
        return ((TextView) row.findViewById(R.id.tv_use_priz)).getText().toString();
    }

    @Test
    public void useACouponAndSeeTheHistory() {
        Net.login();
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_cardbag");
        assertTrue(d.top() instanceof PackageCardActivity);
        ready(d, () -> d.find("付费直播观赛券") != null);
        // An unused coupon's label reads 立即 and 使用 on two lines.
        assertEquals("立即\n使用", state(d, "付费直播观赛券"));
        for (String name : new String[] {"付费直播观赛券", "宝石9折券"}) {
            // getGlobalVisibleRect returns false when a view lies wholly off screen, so both
            // labels must be at least partly visible.
            assertTrue(name + "'s use label is within the screen", ((View) d.find(name).getParent()).findViewById(R.id.tv_use_priz).getGlobalVisibleRect(new Rect()));
        }

        // Tapping the row's label, not the row, opens the details form.
        d.tap(((View) d.find("付费直播观赛券").getParent()).findViewById(R.id.tv_use_priz));
        assertTrue(d.top() instanceof CardInfoActivity);
        ready(d, () -> d.find("et_receiver") != null);
        d.type("et_receiver", "张三");
        d.type("et_telephone", "13800000009");
        d.type("et_address", "深圳南山");
        d.tap("btn_commit");
        // After the commit the pack is shown again, without the used coupon but with the other
        // one.
        ready(d, () -> d.top() instanceof PackageCardActivity && d.find("付费直播观赛券") == null && d.find("宝石9折券") != null);
        // The receiver is stored on the coupon with receiveId 1.
        assertEquals("张三", Json.str(StandIn.get().store().find("acct_coupons", "receiveId", "1"), "receiver"));

        d.tap("tv_right");
        assertTrue(d.top() instanceof CardUseHistory);
        ready(d, () -> d.find("付费直播观赛券") != null && d.find("抽奖券") != null);
        assertEquals("使用\n成功", state(d, "付费直播观赛券"));
        // The second page of vp_content holds the expired coupons.
        d.scroll("vp_content", 1);
        assertTrue(d.waitFor(() -> d.find("过期观赛券") != null, 5000));
        // An expired coupon is labelled 使用 and 失败.
        assertEquals("使用\n失败", state(d, "过期观赛券"));
    }

    /** A finger pulling up from the bottom of the refresh layout that holds the row showing this name. */
    private static void pullUp(Device d, String name) {
        // Climbs parents until it reaches a SmartRefreshLayout, so the row must have one among its
        // ancestors.
        View layout = d.find(name);
        while (!(layout instanceof SmartRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        // A direction of -1 pulls up to load more; 1 pulls down to refresh.
        HomeFeeds.drag(layout, -1);
        d.run(300);
    }

    @Test
    public void loadingMoreAfterTheLastUsedCouponKeepsTheRows() {
        Net.login();
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_cardbag");
        ready(d, () -> d.find("宝石9折券") != null);
        d.tap("tv_right");
        ready(d, () -> d.find("抽奖券") != null);
        // the next page after the last used coupon is empty
        pullUp(d, "抽奖券");
        d.run(2000);
        // The row must survive the empty next page; on failure the message shows the screen dump.
        assertTrue(d.show(), d.find("抽奖券") != null);
    }

    @Test
    public void loadingMoreAfterTheLastExpiredCouponKeepsTheRows() {
        Net.login();
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_cardbag");
        ready(d, () -> d.find("宝石9折券") != null);
        d.tap("tv_right");
        d.scroll("vp_content", 1);
        ready(d, () -> d.find("过期观赛券") != null);
        // the next page after the last expired coupon is empty
        pullUp(d, "过期观赛券");
        d.run(2000);
        assertTrue(d.show(), d.find("过期观赛券") != null);
    }

    @Test
    public void scrollingWhileTheCardsReloadKeepsTheScreen() {
        Net.login();
        List<JsonObject> added = new ArrayList<>();
        // Adds eight unused coupons, receiveIds 101 to 108, named 观赛券1 to 观赛券8.
        for (int i = 1; i <= 8; i++) {
            added.add(StandIn.get().store().add("acct_coupons", Json.obj("receiveId", 100 + i, "uid", Net.USER, "status", 0, "couponType", "礼品",
                    "couponId", "c10" + i, "prizeName", "观赛券" + i, "activityName", "周末观赛", "details", "限本人使用", "prizePic", "")));
        }
        // The added coupons are removed in finally, so later tests see the store as before even if
        // an assertion fails.
        try {
            Device d = MainUserFragmentTest.meTab();
            d.tap("my_cardbag");
            ready(d, () -> d.find("观赛券1") != null);
            RecyclerView list = (RecyclerView) d.find("recyclerView");
            // The row count before the refresh, which must return once the refresh's answer
            // arrives.
            int shown = list.getAdapter().getItemCount();
            // pulled down to refresh, then scrolled before the answer comes
            HomeFeeds.drag(d.find("refreshLayout"), 1);
            HomeFeeds.drag(list, -1);
            ready(d, () -> list.getAdapter().getItemCount() == shown);
        } finally {
            added.forEach(StandIn.get().store().list("acct_coupons")::remove);
        }
    }
}
