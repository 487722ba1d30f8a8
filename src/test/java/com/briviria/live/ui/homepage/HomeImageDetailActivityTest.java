package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The image column lists galleries by type; a gallery opens, takes the user's like, comments, a reply and a comment like; without an id it closes. */
@RunWith(RobolectricTestRunner.class)
public class HomeImageDetailActivityTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void withoutAnIdTheGalleryCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeImageDetailActivity.start(host, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        HomeImageDetailActivity page = Robolectric.buildActivity(HomeImageDetailActivity.class, intent).setup().get();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** Writes a comment in the reply box that the comment sheet's input opens, and sends it. */
    private static void comment(Device d, String text) {
        d.tap("etCommentInput");
        d.type("etCommentInput", text);
        d.tap("sendBtn");
        assertTrue(d.show(), d.waitFor(() -> d.find(text) != null, 3000));
    }

    @Test
    public void aGalleryTakesALikeAndCommentsCountedAlsoOnReopen() {
        Net.login();
        Device d = HomeFeeds.main();
        HomeFeeds.page(d, 8);
        assertTrue(d.show(), HomeFeeds.shows(d, "NBA全明星周末") && HomeFeeds.shows(d, "球场瞬间"));
        d.tap("NBA全明星周末");
        assertTrue(d.top() instanceof HomeImageDetailActivity);
        assertTrue(d.show(), d.waitFor(() -> "0".equals(HomeFeeds.text(d, "tvCommentNum")) && "1/1".equals(HomeFeeds.text(d, "tvTotalNum")), 3000));
        d.tap("tvLikeNum");
        assertTrue(d.waitFor(() -> "1".equals(HomeFeeds.text(d, "tvLikeNum")), 3000));

        // two comments: the count goes 1, 2; each dated now
        d.tap("llyComment");
        comment(d, "全明星的扣篮真精彩");
        assertEquals("1", HomeFeeds.text(d, "tvCommentNum"));
        assertNull(d.find("showAllReply")); // no bare 全部 under a comment without replies
        assertEquals("刚刚", ((android.widget.TextView) HomeFeeds.inRow(d, "全明星的扣篮真精彩", R.id.time)).getText().toString());
        comment(d, "明年还来看");
        assertEquals("2", HomeFeeds.text(d, "tvCommentNum"));

        // a reply to the first, through the reply box its row opens; then a like of that comment
        d.tap("全明星的扣篮真精彩");
        d.type("etCommentInput", "同意");
        d.tap("sendBtn");
        assertTrue(d.show(), d.waitFor(() -> HomeFeeds.shows(HomeFeeds.inRow(d, "全明星的扣篮真精彩", R.id.llLike).getRootView(), "同意"), 3000));
        int[] comment = new int[2];
        int[] reply = new int[2];
        d.find("全明星的扣篮真精彩").getLocationOnScreen(comment);
        d.find("小河豚：同意").getLocationOnScreen(reply);
        assertTrue(d.show(), reply[1] > comment[1]); // the reply under the comment it answers
        assertTrue(CircleTab.contrast(d.find("全明星的扣篮真精彩")) >= 3 && CircleTab.contrast(d.find("小河豚：同意")) >= 3); // the sheet over the page
        assertEquals(Json.str(StandIn.get().store().find("feed_comments", "content", "全明星的扣篮真精彩"), "id"),
                Json.str(StandIn.get().store().find("feed_comments", "content", "同意"), "oneCommentId"));
        d.tap(HomeFeeds.inRow(d, "全明星的扣篮真精彩", R.id.llLike));
        assertTrue(d.waitFor(() -> HomeFeeds.inRow(d, "全明星的扣篮真精彩", R.id.llLike).isSelected(), 3000));

        // reopened, the gallery counts what its sheet lists
        d.back();
        d.back();
        d.tap("NBA全明星周末");
        assertTrue(d.show(), d.waitFor(() -> "3".equals(HomeFeeds.text(d, "tvCommentNum")) && "1".equals(HomeFeeds.text(d, "tvLikeNum")), 3000));

        // a reply to another user's comment (主播阿强's, on the other gallery) is listed under the replier's name
        d.back();
        d.tap("欧冠之夜精彩瞬间");
        assertTrue(d.show(), d.waitFor(() -> "1".equals(HomeFeeds.text(d, "tvCommentNum")), 3000));
        d.tap("llyComment");
        assertTrue(d.show(), d.waitFor(() -> d.find("这张绝杀太震撼了") != null, 3000));
        d.tap("这张绝杀太震撼了");
        d.type("etCommentInput", "说得对");
        d.tap("sendBtn");
        assertTrue(d.show(), d.waitFor(() -> d.find("小河豚：说得对") != null, 3000));

        // two more replies: the row offers all three; their list on its own ground, the comment they answer first
        for (String more : new String[] {"绝杀太准了", "再看一遍"}) {
            d.tap("这张绝杀太震撼了");
            d.type("etCommentInput", more);
            d.tap("sendBtn");
            assertTrue(d.show(), d.waitFor(() -> d.find("小河豚：" + more) != null, 3000));
        }
        d.tap("全部3条回复");
        assertTrue(d.show(), d.waitFor(() -> d.find("tvCount") != null && d.find("说得对") != null, 3000));
        int[] answered = new int[2];
        int[] first = new int[2];
        d.find("这张绝杀太震撼了").getLocationOnScreen(answered);
        d.find("说得对").getLocationOnScreen(first);
        assertTrue(d.show(), answered[1] < first[1]);
        assertTrue(CircleTab.contrast(d.find("这张绝杀太震撼了")) >= 3 && CircleTab.contrast(d.find("说得对")) >= 3);
    }
}
