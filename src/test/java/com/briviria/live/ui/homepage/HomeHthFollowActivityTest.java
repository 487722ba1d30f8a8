package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.puffer.PufferDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.StandIn;
import standin.Store;

/** The home tab's "河豚号" page: creators' news, a like, a follow, the list of creators and a creator's own page. */
@RunWith(RobolectricTestRunner.class)
public class HomeHthFollowActivityTest {

    @After
    public void tearDown() {
        // Sticky events stay on the default bus after a test ends; clearing them keeps one posted
        // here from reaching the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void likeAndFollowCreatorsThenTheFollowListAndACreatorsPage() {
        Net.login();
        Store store = StandIn.get().store();
        Device d = HomeFeeds.main();
        HomeFeeds.page(d, 4);

        // None followed yet: the recommended creators, then their news.
        assertTrue(d.show(), HomeFeeds.shows(d, "推荐的河豚号") && HomeFeeds.shows(d, "体坛快讯发布了快讯"));
        assertTrue(d.show(), HomeFeeds.shows(d.find("hth_header_list"), "篮球早知道"));
        TextView praise = (TextView) HomeFeeds.inRow(d, "体坛快讯发布了快讯", R.id.hth_recommend_praise);
        assertEquals("1", praise.getText().toString());
        d.tap(praise);
        // The row is looked up again on each poll instead of reusing praise, so the check reads
        // whatever view the list holds for that row when it polls.
        assertTrue(d.waitFor(() -> "2".equals(((TextView) HomeFeeds.inRow(d, "体坛快讯发布了快讯", R.id.hth_recommend_praise)).getText().toString()), 3000));
        d.tap(HomeFeeds.inRow(d, "体坛快讯发布了快讯", R.id.hth_recommend_follow));
        assertTrue(d.waitFor(() -> "已关注".equals(((TextView) HomeFeeds.inRow(d, "体坛快讯发布了快讯", R.id.hth_recommend_follow)).getText().toString()), 3000));
        // The like must also reach the store as a feed_hth_likes record for user 10001, not only
        // change the label.
        assertNotNull(store.find("feed_hth_likes", "userId", "10001"));

        // The follow list (view all) shows the follow, and follows the other creator.
        d.tap("hth_header_all");
        assertTrue(d.top() instanceof HomeHthFollowActivity);
        assertTrue(d.show(), HomeFeeds.shows(d, "篮球早知道"));
        TextView other = (TextView) HomeFeeds.inRow(d, "篮球早知道", R.id.item_hth_followed);
        assertEquals("关注", other.getText().toString());
        d.tap(other);
        assertTrue(d.waitFor(() -> "已关注".equals(((TextView) HomeFeeds.inRow(d, "篮球早知道", R.id.item_hth_followed)).getText().toString()), 3000));
        // Two follows for user 10001: the one made from the news row earlier plus this one. A lost
        // or doubled follow changes the count.
        assertEquals(2, store.filter("feed_hth_follows", f -> f.get("userId").getAsString().equals("10001")).size());
        d.back();

        // Back on the page, a refresh lists the followed creators; a creator's avatar opens the creator's page.
        HomeFeeds.pullDown(d, "vRefreshLayout");
        assertTrue(d.show(), HomeFeeds.shows(d, "关注的河豚号"));
        d.tap(HomeFeeds.inRow(d, "体坛快讯发布了快讯", R.id.hth_recommend_header));
        assertTrue(d.top() instanceof PufferDetailActivity);
        assertTrue(d.show(), d.waitFor(() -> "体坛快讯".equals(HomeFeeds.text(d, "tvName")), 5000));
        // The creator page's introduction must equal the describe field of store user 20001.
        assertEquals(store.user("20001").get("describe").getAsString(), HomeFeeds.text(d, "tvIntroduce"));
        assertEquals("已关注", HomeFeeds.text(d, "tvFoucs"));
    }
}
