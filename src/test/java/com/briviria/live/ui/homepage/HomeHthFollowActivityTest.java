package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** J10: the home tab's "河豚号" page: creators' news, a like, a follow, and the list of creators. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeHthFollowActivityTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void likeAndFollowCreatorsThenTheFollowList() {
        Net.login();
        Store store = StandIn.get().store();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHthFragment hth = (HomeHthFragment) HomeFeeds.page(HomeFeeds.home(main), 4);
        View root = hth.getView();
        RecyclerView news = hth.mRecyclerView;

        // None followed yet: the recommended creators, then their news.
        assertTrue(Net.waitFor(() -> news.getChildCount() >= 3 && HomeFeeds.shows(root, "推荐的河豚号")));
        assertTrue(HomeFeeds.shows(root.findViewById(R.id.hth_header_list), "篮球早知道"));
        View first = news.getChildAt(1);
        assertTrue(HomeFeeds.shows(first, "体坛快讯发布了快讯"));
        assertTrue(HomeFeeds.shows(first, "梅西宣布下赛季去向"));
        TextView praise = first.findViewById(R.id.hth_recommend_praise);
        assertEquals("1", praise.getText().toString());

        Net.click(praise);
        assertTrue(Net.waitFor(() -> "2".equals(((TextView) news.getChildAt(1).findViewById(R.id.hth_recommend_praise)).getText().toString())));
        Net.click(news.getChildAt(1).findViewById(R.id.hth_recommend_follow));
        assertTrue(Net.waitFor(() -> "已关注".equals(((TextView) news.getChildAt(1).findViewById(R.id.hth_recommend_follow)).getText().toString())));
        assertNotNull(store.find("feed_hth_likes", "userId", "10001"));

        // The follow list (view all) shows the follow, and follows the other creator.
        Net.click(root.findViewById(R.id.hth_header_all));
        Intent open = shadowOf(main).getNextStartedActivity();
        HomeHthFollowActivity list = Robolectric.buildActivity(HomeHthFollowActivity.class, open).setup().get();
        assertTrue(Net.waitFor(() -> list.mRecyclerView.getChildCount() == 2));
        TextView other = list.mRecyclerView.getChildAt(1).findViewById(R.id.item_hth_followed);
        assertTrue(HomeFeeds.shows(list.mRecyclerView.getChildAt(0), "已关注"));
        assertEquals("关注", other.getText().toString());
        Net.click(other);
        assertTrue(Net.waitFor(() -> "已关注".equals(((TextView) list.mRecyclerView.getChildAt(1).findViewById(R.id.item_hth_followed)).getText().toString())));
        assertEquals(2, store.filter("feed_hth_follows", f -> f.get("userId").getAsString().equals("10001")).size());

        // Back on the page, a refresh lists the followed creators.
        HomeFeeds.pullDown(hth.getView().findViewById(R.id.vRefreshLayout));
        assertTrue(Net.waitFor(() -> HomeFeeds.shows(root, "关注的河豚号")));
    }
}
