package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIn;
import standin.Store;

/** J7: the home tab's "关注" page: circles to join, the posts of followed users and joined circles, a like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFollowFeedTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void joinACircleAndLikeAFollowedUsersPost() {
        Net.login();
        Store store = StandIn.get().store();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFollowFragment follow = (HomeFollowFragment) HomeFeeds.page(HomeFeeds.home(main), 0);
        View root = follow.getView();

        // No circle joined yet: circles to join, and the post of the followed user 体坛快讯.
        assertTrue(Net.waitFor(() -> follow.rvUnFollow.getChildCount() == 3 && follow.recyclerView.getChildCount() == 1));
        assertTrue(HomeFeeds.shows(follow.rvUnFollow, "足球天地"));
        assertTrue(follow.mTvChange.isShown());
        View post = follow.recyclerView.getChildAt(0);
        assertTrue(HomeFeeds.shows(post, "季后赛首轮谁能爆冷？"));
        TextView likes = post.findViewById(R.id.likeCount);
        assertEquals("1", likes.getText().toString());

        Net.click(likes);
        assertTrue(Net.waitFor(() -> "2".equals(likes.getText().toString())));
        assertTrue(likes.isSelected());
        assertNotNull(store.find("feed_likes", "key", "10001/3:301:"));

        Net.click(follow.rvUnFollow.getChildAt(0).findViewById(R.id.isJoinCircle));
        assertTrue(Net.waitFor(() -> HomeFeeds.shows(follow.rvUnFollow, "已加入")));
        assertEquals(1, store.filter("feed_circle_members", m -> m.get("userId").getAsString().equals("10001")).size());

        // Refreshed: the joined circle in the strip, and its post in the feed.
        HomeFeeds.pullDown(root.findViewById(R.id.mRefreshLayout));
        assertTrue(Net.waitFor(() -> follow.mLlFollow.isShown() && follow.recyclerView.getChildCount() == 2));
        assertTrue(HomeFeeds.shows(follow.followRv, "足球天地"));
        assertTrue(HomeFeeds.shows(follow.recyclerView, "今晚欧冠直播间见"));
        assertTrue(HomeFeeds.shows(follow.recyclerView.getChildAt(0), "2"));
    }
}
