package com.briviria.live.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.CircleDetailActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A post's page from a circle: a comment with its reply, liked; following the author, commenting; a vote in percent. Sharing the picture post and the text post opens the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {

    @Test
    public void commentWithReplyLikedAuthorFollowedCommentedAndVoted() {
        Net.login();
        int shares = shares();
        Device d = CircleTab.circle("皇马球迷");
        assertTrue(d.waitFor(() -> d.find("皇马今晚首发预测") != null && d.windows().size() == 1, 10000));
        d.tap("皇马今晚首发预测");
        assertTrue(d.top() instanceof PostDetailsActivity);
        assertTrue(d.waitFor(() -> d.find("评论 2") != null, 10000));
        assertNull(d.find("videoPlay")); // a post without a video shows no player
        String shared = share(d);
        assertTrue(shared, shared.contains("[outside] android.intent.action.SEND image/*")); // the share sheet, with the post's picture
        d.scroll("recyclerView", 1); // the comments under the post
        assertTrue(d.waitFor(() -> d.find("首发没问题  1小时前") != null && d.find("同意") != null, 5000));
        View reply = CircleTab.row(d.find("同意"));
        assertEquals("主播阿强", ((TextView) reply.findViewById(R.id.username)).getText().toString());

        d.tap("likeTotalCountLayout");
        assertTrue(d.waitFor(() -> "1".equals(((TextView) d.find("likeTotalCount")).getText().toString()), 5000));
        assertNotNull(StandIn.get().store().find("feed_likes", "key", Net.USER + "/4:101:1"));

        d.tap("isAttention");
        assertTrue(d.waitFor(() -> !StandIn.get().store().filter("anchor_follows", f -> Json.str(f, "userId").equals(Net.USER)
                && Json.str(f, "anchorId").equals("10002")).isEmpty(), 5000));

        d.tap("etCommentInput");
        d.tap("sendBtn");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        d.type("etCommentInput", "首发稳了");
        assertTrue(CircleTab.contrast(d.find("etCommentInput")) >= 4.5 && CircleTab.contrast(d.find("sendBtn")) >= 4.5); // on the input's own ground
        d.tap("sendBtn");
        assertTrue(d.waitFor(() -> d.find("首发稳了") != null && d.windows().size() == 1, 5000));
        assertFalse(StandIn.get().store().filter("social_comments", c -> Json.str(c, "targetId").equals("101")
                && Json.str(c, "content").equals("首发稳了")).isEmpty());

        d.back();
        if (!(d.top() instanceof CircleDetailActivityV2)) {
            d.back(); // the reply box stayed open
        }
        d.tap("你看好谁拿欧冠？");
        assertTrue(d.waitFor(() -> d.find("欧冠冠军(单选)") != null && d.find("1人参与") != null
                && d.find("曼城") != null && d.windows().size() == 1, 10000));
        d.tap("曼城");
        d.tap("tvVoteBtn");
        assertTrue(d.waitFor(() -> d.find("2人参与") != null, 5000));
        assertEquals("1(50.0%)", ((TextView) CircleTab.row(d.find("曼城（已选）")).findViewById(R.id.tvItemPercent)).getText().toString());
        for (String option : new String[] {"皇马", "曼城（已选）", "拜仁"}) { // each option's name drawn whole in its row
            TextView name = (TextView) d.find(option);
            assertTrue(option, name.getPaint().measureText(option) <= name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight());
        }
        assertEquals(1, StandIn.get().store().filter("circle_vote_picks", x -> Json.str(x, "uid").equals(Net.USER)
                && Json.str(x, "name").equals("曼城")).size());
        shared = share(d);
        assertTrue(shared, shared.contains("[outside] android.intent.action.SEND text/plain")); // a post without a picture shares its words
        assertTrue(d.waitFor(() -> shares() == shares + 2, 5000)); // each share told to the task centre, which counts it
    }

    /** The circle post shares the task centre counted for the user. */
    private static int shares() {
        return StandIn.get().store().filter("acct_circle_shares", x -> Json.str(x, "uid").equals(Net.USER)).size();
    }

    /** Taps the page's share button; what the device printed till another app's screen (the share sheet's) opened. */
    private static String share(Device d) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        d.printTo(new PrintStream(printed, true));
        d.tap("barRightBtn");
        d.waitFor(() -> printed.toString().contains("[outside] "), 10000);
        d.printTo(System.out);
        return printed.toString();
    }
}
