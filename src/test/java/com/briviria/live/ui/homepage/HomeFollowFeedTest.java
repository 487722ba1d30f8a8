package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.StandIn;
import standin.Store;

/** J7: the home tab's "关注" page: circles to join, the posts of followed users and joined circles, a like. */
@RunWith(RobolectricTestRunner.class)
public class HomeFollowFeedTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void joinACircleAndLikeAFollowedUsersPost() {
        Net.login();
        Store store = StandIn.get().store();
        Device d = HomeFeeds.main();
        HomeFeeds.page(d, 0);

        // No circle joined yet: circles to join (another three a tap away), and the post of the followed user 体坛快讯.
        assertTrue(d.show(), HomeFeeds.shows(d, "季后赛首轮谁能爆冷？") && HomeFeeds.shows(d, "足球天地"));
        d.tap("换一换");
        assertTrue(d.show(), HomeFeeds.shows(d, "网球小站"));
        d.tap("换一换");
        assertTrue(d.show(), HomeFeeds.shows(d, "足球天地"));
        assertEquals("1", HomeFeeds.text(d, "likeCount"));
        d.tap("likeCount");
        assertTrue(d.waitFor(() -> "2".equals(HomeFeeds.text(d, "likeCount")), 3000));
        assertNotNull(store.find("feed_likes", "key", "10001/3:301:"));

        d.tap(HomeFeeds.inRow(d, "足球天地", R.id.isJoinCircle));
        assertTrue(d.waitFor(() -> "已加入".equals(((android.widget.TextView) HomeFeeds.inRow(d, "足球天地", R.id.isJoinCircle)).getText().toString()), 3000));
        assertEquals(1, store.filter("feed_circle_members", m -> m.get("userId").getAsString().equals("10001")).size());

        // Refreshed: the joined circle in the strip, and its post in the feed.
        HomeFeeds.pullDown(d, "mRefreshLayout");
        assertTrue(d.show(), HomeFeeds.shows(d, "今晚欧冠直播间见") && HomeFeeds.shows(d, "followRv"));
        assertTrue(d.show(), HomeFeeds.shows(d.find("followRv"), "足球天地"));
    }
}
