/*
 * Checks that a failed load-more on VipActivity's list is retried on the next pull up. It adds 18
 * activities to the shared store and waits for the first page of 10. It then points
 * Constants.BASE_VIP elsewhere so the next page request fails, restores it, and pulls again,
 * expecting 20 rows. The finally block restores the URL and removes the added rows, so later tests
 * see the store as before.
 */
package com.briviria.live.ui.myaccount.club;

import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.homepage.HomeFeeds;
import com.briviria.live.utils.Constants;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The club's exclusive activities: a second page whose loading failed comes with the next pull up. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        Net.login();
        List<JsonObject> added = new ArrayList<>();
        // 18 rows, more than one page of 10, so a second page exists; their ids run 801 to 818.
        for (int i = 1; i <= 18; i++) {
            added.add(StandIn.get().store().add("acct_vip_activities", Json.obj("activityId", String.valueOf(800 + i),
                    "activityName", "周末活动" + i, "imgUrl", "", "activityType", 1, "timeStatus", 1)));
        }
        // Kept so that both the retry and the finally block can restore the real base URL.
        String vip = Constants.BASE_VIP;
        try {
            Device d = Device.open(VipActivity.class, null);
            RecyclerView list = (RecyclerView) d.find("mRecyclerView");
            ready(d, () -> list.getAdapter().getItemCount() == 10);
            // Brings the last loaded row, at index 9, into view so the drag below triggers
            // load-more rather than a refresh.
            d.scroll("mRecyclerView", 9);
            Constants.BASE_VIP = "http://127.0.0.1:1/"; // the network gone for a moment
            HomeFeeds.drag(d.find("mRefreshLayout"), -1);
            // Lets the failing request finish before the URL is restored; restoring sooner could
            // let that request succeed and the retry would not be tested.
            d.run(1500);
            Constants.BASE_VIP = vip;
            HomeFeeds.drag(d.find("mRefreshLayout"), -1);
            // 20 means the page that failed was asked for again and appended after the first 10.
            ready(d, () -> list.getAdapter().getItemCount() == 20);
        } finally {
            Constants.BASE_VIP = vip;
            added.forEach(StandIn.get().store().list("acct_vip_activities")::remove);
        }
    }
}
