package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.PostDetailsActivity;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;

import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;
import standin.Json;
import standin.StandIn;
import standin.Store;

/** The home tab's "关注" page: the circles strip, the posts of followed users, a like; a post published in a circle joined there. */
@RunWith(RobolectricTestRunner.class)
public class HomeFollowFeedTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the join button's ground drawn
    public void aFollowedUsersPostTakesALikeThatStaysOnRefresh() {
        Net.login();
        Store store = StandIn.get().store();
        Device d = HomeFeeds.main();
        HomeFeeds.page(d, 0);

        // circles to join (the user joined none), and the post of the followed user 体坛快讯 (in a circle the user did not join)
        assertTrue(d.show(), HomeFeeds.shows(d, "季后赛首轮谁能爆冷？") && HomeFeeds.shows(d, "NBA夜话"));
        assertFalse(HomeFeeds.inRow(d, "季后赛首轮谁能爆冷？", R.id.circleName).isShown()
                || HomeFeeds.inRow(d, "季后赛首轮谁能爆冷？", R.id.circleName2).isShown()); // no topic labels on a post without topics
        TextView likes = (TextView) HomeFeeds.inRow(d, "季后赛首轮谁能爆冷？", R.id.likeCount);
        assertEquals("1", likes.getText().toString());
        d.tap(likes);
        assertTrue(d.waitFor(() -> "2".equals(((TextView) HomeFeeds.inRow(d, "季后赛首轮谁能爆冷？", R.id.likeCount)).getText().toString()), 3000));
        assertNotNull(store.find("feed_likes", "key", "10001/3:104:"));

        // refreshed, the post keeps the user's like
        HomeFeeds.pullDown(d, "mRefreshLayout");
        assertTrue(d.waitFor(() -> "2".equals(((TextView) HomeFeeds.inRow(d, "季后赛首轮谁能爆冷？", R.id.likeCount)).getText().toString())
                && HomeFeeds.inRow(d, "季后赛首轮谁能爆冷？", R.id.likeCount).isSelected(), 3000));

        // the post opens its page, which shows it (the post and circle pages serve it)
        d.tap("季后赛首轮谁能爆冷？");
        assertTrue(d.show(), d.waitFor(() -> d.top() instanceof PostDetailsActivity && d.find("季后赛首轮谁能爆冷？") != null, 5000));

        // a circle joined on the page, a post published in it from the 发布 menu is listed there on refresh
        d.back();
        assertTrue(PushOrderPagesTest.reads(HomeFeeds.inRow(d, "英超风云", R.id.isJoinCircle)) >= 4.5
                && PushOrderPagesTest.whole(HomeFeeds.inRow(d, "英超风云", R.id.isJoinCircle))); // + 加入 whole on its pill
        d.tap(HomeFeeds.inRow(d, "英超风云", R.id.isJoinCircle));
        assertTrue(d.waitFor(() -> store.filter("circle_members", m -> Json.str(m, "uid").equals(Net.USER) && Json.str(m, "circleId").equals("12")).size() == 1, 3000));
        d.tap("publish");
        d.tap("圈子");
        assertTrue(d.top() instanceof PublishingCircleActivity);
        d.tap("圈子");
        assertTrue(d.waitFor(() -> d.find("英超风云") != null && d.windows().size() == 1, 5000));
        d.tap("英超风云");
        d.type("et_title_input", "曼城今晚能赢吗");
        d.type("et_content_input", "说说看");
        d.tap("tv_publishing");
        assertTrue(d.show(), d.waitFor(() -> d.find("退出发布") != null, 5000));
        d.tap("退出发布");
        HomeFeeds.pullDown(d, "mRefreshLayout");
        assertTrue(d.show(), HomeFeeds.shows(d, "曼城今晚能赢吗"));
    }
}
