package com.briviria.live.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.homepage.PushOrderPagesTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Hot topics and a topic's posts from the stand-in; the legacy topic's comments, praises, replies and joining it. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivity2Test {

    /** The rank badges of these topics' rows: each number reads on its ground, and no two grounds are alike. */
    private static boolean ranksRead(Device d, String... topics) {
        Set<Integer> grounds = new HashSet<>();
        for (String topic : topics) {
            View rank = CircleTab.row(d.find(topic)).findViewById(R.id.tv_rank);
            if (PushOrderPagesTest.reads(rank) < 4.5 || !grounds.add(PushOrderPagesTest.ground(rank))) {
                return false;
            }
        }
        return true;
    }

    /** The home page's 更多话题 and the circle tab's topics come from the stand-in, their ranks read; a topic's page shows its header and its posts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rank badges drawn
    public void hotTopicsOpenATopicWithItsPosts() {
        Device d = Device.open(MainActivity.class, null);
        assertTrue(d.waitFor(() -> d.windows().size() == 1, 10000)); // the home page's loading sheet gone
        d.tap("更多话题");
        assertTrue(d.top() instanceof HotTopicActivity);
        assertTrue(d.waitFor(() -> d.find("#欧冠决赛#") != null && d.find("#NBA季后赛#") != null, 10000));
        assertTrue(ranksRead(d, "#欧冠决赛#", "#NBA季后赛#"));
        d.back();
        d.tap("圈子");
        d.tap("话题");
        assertTrue(d.waitFor(() -> d.find("关闭") != null, 10000)); // the page's advert (seeded), once a day
        d.tap("关闭");
        assertTrue(d.waitFor(() -> d.find("#欧冠决赛#") != null && d.find("#NBA季后赛#") != null && d.windows().size() == 1, 10000));
        assertTrue(ranksRead(d, "#欧冠决赛#", "#NBA季后赛#"));
        d.tap("#欧冠决赛#");
        assertTrue(d.top() instanceof TopicDetailsActivity2);
        assertTrue(d.waitFor(() -> d.find("欧冠决赛大家怎么看") != null && d.find("皇马今晚首发预测") != null, 10000));
        assertTrue(d.find("你看好谁拿欧冠？") != null);
        assertNull(d.find("湖人三连胜"));
    }

    /** A post deleted meanwhile closes its details, and the topic's list is read again with that topic's posts. */
    @Test
    public void aDeletedPostLeavesTheTopicsOtherPosts() {
        Device d = Device.open(TopicDetailsActivity2.class, new Intent().putExtra("topicId", 1));
        assertTrue(d.waitFor(() -> d.find("你看好谁拿欧冠？") != null && d.windows().size() == 1, 10000));
        JsonObject post = StandIn.get().store().find("circle_posts", "id", "102");
        StandIn.get().store().remove("circle_posts", "id", "102");
        try {
            d.tap("你看好谁拿欧冠？");
            assertTrue(d.show(), d.waitFor(() -> d.top() instanceof TopicDetailsActivity2 && d.find("你看好谁拿欧冠？") == null, 5000));
            d.run(1000);
            assertTrue(d.show(), d.find("皇马今晚首发预测") != null && d.find("湖人三连胜") == null);
        } finally {
            StandIn.get().store().list("circle_posts").add(post);
        }
    }

    /** Legacy (opened by nothing: README): a topic's comments; a praise, a reply and joining the topic show in the next reads. */
    @Test
    public void legacyTopicListsCommentsTakesAPraiseAReplyAndAJoin() {
        Net.login();
        Device d = Device.open(TopicDetailsActivity.class, new Intent().putExtra("topicId", 1));
        assertTrue(d.waitFor(() -> d.find("欧冠决赛我押皇马") != null && d.find("多特也有机会爆冷") != null && d.windows().size() == 1, 10000));
        assertTrue(d.find("@圈主老刘皇马中场太稳了") != null);
        assertNull(d.find("湖人还能再进一轮吗"));

        d.scroll("recyclerView", 1); // the hot list's second comment
        d.tap(row(d, "多特也有机会爆冷").findViewById(R.id.likeCount));
        assertTrue(d.waitFor(() -> "1".equals(likes(d, "多特也有机会爆冷")), 5000));
        d.tap(row(d, "多特也有机会爆冷").findViewById(R.id.sendComment));
        d.type("etCommentInput", "好球");
        d.tap("sendBtn");
        assertTrue(d.waitFor(() -> d.find("@主播阿强好球") != null && d.windows().size() == 1, 5000));

        d.tap(join(d));
        assertTrue(d.top() instanceof PublishingTopicActivity);
        d.type("et_content_input", "主队加油");
        d.tap("send_topic");
        assertTrue(d.waitFor(() -> d.top() instanceof TopicDetailsActivity, 5000));

        // the newest list is read again as its tab comes up
        d.tap("最新");
        assertTrue(d.waitFor(() -> d.find("主队加油") != null, 5000));
        assertEquals(1, StandIn.get().store().filter("topic_praises", p -> Json.str(p, "uid").equals(Net.USER)).size());
    }

    /** Joining needs a login, and the form sends nothing without text. */
    @Test
    public void legacyTopicJoinNeedsLoginAndText() {
        Device d = Device.open(TopicDetailsActivity.class, new Intent().putExtra("topicId", 1));
        assertTrue(d.waitFor(() -> d.find("欧冠决赛我押皇马") != null && d.windows().size() == 1, 10000));
        d.tap(join(d));
        assertTrue(d.top() instanceof LoginActivity);

        Net.login();
        Device form = Device.open(PublishingTopicActivity.class, new Intent().putExtra("topicId", 1));
        form.type("et_content_input", "主队加油");
        assertTrue(form.find("send_topic").isEnabled());
        assertEquals("4/200", ((TextView) form.find("tv_content_input_no")).getText().toString());
        form.type("et_content_input", "");
        assertFalse(form.find("send_topic").isEnabled());
        assertEquals("0/200", ((TextView) form.find("tv_content_input_no")).getText().toString());
    }

    /** The topic's own join in its header (the lists hold a view of that id too). */
    private static View join(Device d) {
        return d.top().findViewById(R.id.join);
    }

    /** The row of the shown list with this comment. */
    private static View row(Device d, String content) {
        return (View) d.find(content).getParent();
    }

    private static String likes(Device d, String content) {
        return ((TextView) row(d, content).findViewById(R.id.likeCount)).getText().toString();
    }
}
