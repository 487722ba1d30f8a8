package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J8: the app opens on the home tab's "推荐" page, filled from the server: banners, topics, matches, guesses, goods, games and the feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeRecommendFeedTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void recommendPageShowsTheServersFeedAndOpensAMatch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageFragment home = HomeFeeds.home(main);
        assertEquals(1, home.vpContent.getCurrentItem());
        Fragment page = HomeFeeds.page(home, 1);
        View root = page.getView();
        RecyclerView feed = root.findViewById(R.id.recyclerView);
        assertTrue(Net.waitFor(() -> feed.getAdapter().getItemCount() == 3
                && HomeFeeds.shows(root, "鱼蛋消消乐") && HomeFeeds.shows(root, "88 宝石")));

        assertTrue(root.findViewById(R.id.cv_banner).isShown());            // banners
        assertTrue(HomeFeeds.shows(root, "#世界杯冷门预测#"));             // hot topics
        assertTrue(HomeFeeds.shows(root, "皇马 vs 巴萨"));                 // anchor matches
        assertTrue(HomeFeeds.shows(root, "12800"));
        assertTrue(HomeFeeds.shows(root, "主播阿强发起竞猜"));              // guesses
        assertTrue(HomeFeeds.shows(root, "注册送宝石 新人专享"));           // activities
        assertTrue(HomeFeeds.shows(root, "梅西宣布下赛季去向"));            // news 0-1, push 2-3, feed 4-5
        assertTrue(HomeFeeds.shows(root, "NBA季后赛对阵一览"));
        feed.scrollToPosition(2);
        Net.settle(100);
        assertTrue(HomeFeeds.shows(root, "英超积分榜最新排名"));

        // The next page comes after the last news id; then there is no more.
        HomeFeeds.pullUp(root.findViewById(R.id.mRefreshLayout));
        assertTrue(Net.waitFor(() -> feed.getAdapter().getItemCount() == 4));
        feed.scrollToPosition(3);
        Net.settle(100);
        assertTrue(HomeFeeds.shows(root, "网球：新科冠军诞生"));
        feed.scrollToPosition(0);
        Net.settle(100);

        // A banner opens its page.
        View banner = root.findViewById(R.id.banner).findViewById(R.id.image);
        Net.click((View) banner.getParent());
        Intent page1 = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page1.getComponent().getClassName());
        assertEquals("欧冠决赛", page1.getStringExtra("title"));

        RecyclerView matches = root.findViewById(R.id.hotAnchorRv);
        Net.click(matches.getChildAt(0));
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("10002", room.getStringExtra("roomid"));
        assertEquals("皇马 vs 巴萨", room.getStringExtra("title"));
    }
}
