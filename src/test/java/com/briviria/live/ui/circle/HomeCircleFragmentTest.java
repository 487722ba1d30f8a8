package com.briviria.live.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.homepage.PushOrderPagesTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The circle tab's pages (我的, 广场, 圈子) on the device, filled from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeCircleFragmentTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Where v stands on the screen: {left, top}. */
    private static int[] at(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at;
    }

    /** The page that the top HtmlActivity opens, as the stand-in answers its address. */
    private static String page(Device d) throws java.io.IOException {
        String url = d.top().getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(StandIn.get().base()));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** As a visitor: the tab opens on the square (no login screen), its activities open their pages; 我的 recommends circles. */
    @Test
    public void visitorSeesTheSquareAndRecommendedCircles() throws java.io.IOException {
        Device d = CircleTab.open();
        assertTrue(d.waitFor(() -> d.find("湖人三连胜") != null && d.find("欧冠竞猜赢球衣") != null && d.windows().size() == 1, 10000));
        assertTrue(d.top() instanceof MainActivity);
        assertNotNull(d.find("topic_more")); // the hot topics the same answer listed
        d.tap("圈子打卡月");
        assertTrue(d.top() instanceof HtmlActivity);
        assertTrue(page(d).contains("连续打卡领宝石"));
        d.back();
        d.tap("activity_more");
        assertTrue(d.top() instanceof HotActivityActivity);
        assertTrue(d.waitFor(() -> d.find("圈子打卡月") != null && d.windows().size() == 1, 5000));
        d.tap("欧冠竞猜赢球衣");
        assertTrue(d.top() instanceof HtmlActivity);
        assertEquals("欧冠竞猜赢球衣", d.top().getIntent().getStringExtra("title"));
        assertTrue(page(d).contains("猜中决赛比分送签名球衣"));
        d.back();
        d.back();

        d.tap("我的");
        assertTrue(d.waitFor(() -> d.find("推荐的圈子") != null && d.find("NBA夜话") != null, 5000));
        assertNotNull(d.find("皇马球迷"));
        assertTrue(d.top() instanceof MainActivity);
    }

    /** My circles and their posts; a like counts on the server; the more button opens the circle list. */
    @Test
    public void myCirclesShowJoinedCirclesAndTheirPosts() {
        Net.login();
        StandIn.get().store().add("circle_members", Json.obj("uid", Net.USER, "circleId", "11")); // joined before, as joining from the circle list does
        Device d = CircleTab.open();
        d.tap("我的");
        assertTrue(d.waitFor(() -> d.find("加入的圈子") != null && d.find("皇马今晚首发预测") != null && d.windows().size() == 1, 10000));
        assertFalse(CircleTab.onScreen(d.find("湖人三连胜"))); // a post of a circle not joined (the square lists it)

        View row = CircleTab.row(d.find("皇马今晚首发预测"));
        assertEquals("1", text(row, R.id.likeCount));
        d.tap(row.findViewById(R.id.likeCount));
        assertTrue(d.waitFor(() -> "2".equals(text(CircleTab.row(d.find("皇马今晚首发预测")), R.id.likeCount)), 5000));
        assertNotNull(StandIn.get().store().find("feed_likes", "key", Net.USER + "/3:101:"));

        d.tap("circleMoreBtn");
        assertTrue(d.top() instanceof CircleListActivity);
        assertEquals(2, d.top().getIntent().getIntExtra("circleType", 0));
        assertTrue(d.waitFor(() -> d.find("NBA夜话") != null, 5000));
    }

    /** Circles by type; joining one is kept on the server; the ranks list circles by fans and by heat; 首页's 更多 opens the list (each label above its circles, a circle on one line) where a second is joined and left. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the join button's ground drawn
    public void circleGroupsJoinACircleAndRankThem() {
        Net.login();
        Device d = CircleTab.open();
        d.tap("圈子");
        assertTrue(d.waitFor(() -> d.find("英超风云") != null && d.find("NBA夜话") != null && d.windows().size() == 1, 10000));
        d.tap(CircleTab.row(d.find("英超风云")).findViewById(R.id.circle_join));
        assertTrue(d.waitFor(() -> "已加入".equals(text(CircleTab.row(d.find("英超风云")), R.id.circle_join)) && d.windows().size() == 1, 5000));
        assertEquals(1, StandIn.get().store().filter("circle_members", m -> Json.str(m, "uid").equals(Net.USER)
                && Json.str(m, "circleId").equals("12")).size());

        d.tap("iv_circle_ranking");
        assertTrue(d.top() instanceof CircleRankActivity);
        assertTrue(d.waitFor(() -> d.find("粉丝:2") != null && d.windows().size() == 1, 5000));
        assertEquals("皇马球迷", text(CircleTab.row(d.find("粉丝:2")), R.id.circleName));
        d.tap("热度排行");
        assertTrue(d.waitFor(() -> d.find("热度:6400") != null, 5000));
        assertEquals("NBA夜话", text(CircleTab.row(d.find("热度:6400")), R.id.circleName));

        d.relaunch(); // 首页's 关注 page lists the joined circle; its 更多 opens the circle list, where a second is joined
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity && d.find("circleMoreBtn") != null && d.windows().size() == 1, 15000));
        d.scroll("vp_content", 0);
        d.tap("circleMoreBtn");
        assertTrue(d.waitFor(() -> d.top() instanceof CircleListActivityV2 && d.find("皇马球迷") != null, 5000));
        assertTrue(at(d.find("皇马球迷"))[1] > at(d.find("足球"))[1] && at(d.find("NBA夜话"))[1] > at(d.find("篮球"))[1]); // each label above its circles
        View row = CircleTab.row(d.find("皇马球迷")), head = row.findViewById(R.id.ivHead), join = row.findViewById(R.id.join_tv);
        assertTrue(row.getHeight() <= 64 * 2 && at(head)[0] < at(d.find("皇马球迷"))[0] && at(d.find("皇马球迷"))[0] < at(join)[0]); // one line: head, name, join
        assertTrue(at(join)[1] < at(head)[1] + head.getHeight() && at(head)[1] < at(join)[1] + join.getHeight());
        d.tap(join);
        assertTrue(d.waitFor(() -> "已加入".equals(text(CircleTab.row(d.find("皇马球迷")), R.id.join_tv)), 5000));
        assertEquals(1, StandIn.get().store().filter("circle_members", m -> Json.str(m, "uid").equals(Net.USER) && Json.str(m, "circleId").equals("11")).size());
        d.tap(CircleTab.row(d.find("皇马球迷")).findViewById(R.id.join_tv)); // and left again
        d.tap("确定");
        assertTrue(d.waitFor(() -> "+ 加入".equals(text(CircleTab.row(d.find("皇马球迷")), R.id.join_tv)), 5000));
        View joinAgain = CircleTab.row(d.find("皇马球迷")).findViewById(R.id.join_tv);
        assertTrue(PushOrderPagesTest.reads(joinAgain) >= 4.5 && PushOrderPagesTest.whole(joinAgain)); // + 加入 whole on its pill
        assertEquals(0, StandIn.get().store().filter("circle_members", m -> Json.str(m, "uid").equals(Net.USER) && Json.str(m, "circleId").equals("11")).size());
    }

    /** A type of more than five circles, opened by its 查看更多, stays open when a circle shown by it is joined. */
    @Test
    public void anOpenedTypeStaysOpenWhenOneOfItsCirclesIsJoined() {
        Net.login();
        for (int id = 21; id <= 24; id++) {
            StandIn.get().store().add("circles", Json.obj("id", id, "circleName", "足球圈" + id, "circleTypeId", 1, "circleTypeName", "足球", "hotValue", 0));
        }
        try {
            Device d = Device.open(CircleListActivityV2.class, null);
            assertTrue(d.waitFor(() -> d.find("足球圈23") != null && d.find("查看更多") != null && d.windows().size() == 1, 10000));
            d.tap("查看更多");
            assertTrue(d.waitFor(() -> d.find("足球圈24") != null, 5000));
            d.tap(CircleTab.row(d.find("足球圈24")).findViewById(R.id.join_tv));
            assertTrue(d.waitFor(() -> d.find("足球圈24") != null && "已加入".equals(text(CircleTab.row(d.find("足球圈24")), R.id.join_tv)), 5000));
            assertNotNull(d.find("收起"));
        } finally {
            for (int id = 21; id <= 24; id++) {
                StandIn.get().store().remove("circles", "id", id);
                StandIn.get().store().remove("circle_members", "circleId", String.valueOf(id));
            }
        }
    }
}
