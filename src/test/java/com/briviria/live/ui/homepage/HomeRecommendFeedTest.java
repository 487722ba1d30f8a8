package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.ui.activity.topic.TopicDetailsActivity2;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The app opens on the home tab's "推荐" page, filled from the server: banners, topics, matches, guesses, goods, games and the feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendFeedTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void recommendPageShowsTheServersFeedAndAHotTopicOpensItsOwnTopic() {
        Device d = HomeFeeds.main();
        for (String shown : new String[]{"皇马 vs 巴萨", "12800", "主播阿强发起竞猜", "88 宝石", "鱼蛋消消乐", "注册送宝石 新人专享"}) {
            assertTrue(shown + "\n" + d.show(), HomeFeeds.shows(d, shown));
        }
        assertTrue(d.find("cv_banner").isShown());
        // the feed: news 0-1, plans 2-3, news 4-5; the next page after the last news id, then no more
        RecyclerView feed = (RecyclerView) d.find("recyclerView");
        d.scroll("recyclerView", 2);
        assertTrue(d.show(), HomeFeeds.shows(d, "英超积分榜最新排名"));
        HomeFeeds.pullUp(d, "mRefreshLayout");
        assertTrue(d.waitFor(() -> feed.getAdapter().getItemCount() == 4, 3000));
        d.scroll("recyclerView", 0);

        // the hot topics are the circles' topics: the one tapped opens its own page
        android.widget.ViewFlipper hot = (android.widget.ViewFlipper) d.find("hotFlipper");
        String topic = ((android.widget.TextView) hot.getCurrentView()).getText().toString();
        assertTrue(topic, topic.equals("#欧冠决赛#") || topic.equals("#NBA季后赛#"));
        d.tap(hot.getCurrentView());
        assertTrue(d.top() instanceof TopicDetailsActivity2);
        assertTrue(d.show(), d.waitFor(() -> topic.equals(HomeFeeds.text(d, "tvTitle")), 3000));
        assertEquals(topic.equals("#欧冠决赛#") ? "欧冠决赛大家怎么看" : "季后赛谁能走得更远", HomeFeeds.text(d, "tvValue"));
    }

    @Test
    public void aPullToRefreshShowsEachHotTopicOnce() {
        Device d = HomeFeeds.main();
        android.widget.ViewFlipper hot = (android.widget.ViewFlipper) d.find("hotFlipper");
        assertTrue(d.show(), d.waitFor(() -> hot.getChildCount() > 0, 5000));
        int topics = hot.getChildCount();
        HomeFeeds.pullDown(d, "mRefreshLayout");
        d.run(3000);
        assertEquals(topics, hot.getChildCount());
    }
}
