package com.briviria.live.ui.shortvideo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;

/** J60: a short video opened from 发现: like, comment, follow and reward kept on the server; the collections drawer lists them. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    /** From the home tab's 视频, 发现 and a video's cover. */
    private static Device open() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        d.tap("视频");
        d.tap("发现");
        if (d.find("tv_flow_ok") != null) {
            d.tap("tv_flow_ok"); // the mobile data reminder
        }
        assertTrue(d.waitFor(() -> d.find("iv_cover") != null, 5000));
        d.tap("iv_cover");
        assertTrue(d.top() instanceof VideoDetailActivity);
        assertTrue(d.waitFor(() -> d.find("詹姆斯暴扣瞬间") != null, 5000));
        return d;
    }

    @Test
    public void likeAndCommentThenTheCollections() {
        Device d = open();
        d.tap("ll_like");
        assertTrue(d.waitFor(() -> "1".equals(((TextView) d.find("tv_like_number")).getText().toString()), 5000));
        assertEquals(1, StandIn.get().store().filter("social_likes", l -> J.str(l, "uid").equals(Net.USER)
                && J.str(l, "targetId").equals("202")).size());

        d.tap("etCommentInput");
        assertTrue(d.waitFor(() -> d.find("commentTotal") != null, 5000));
        d.tap("etCommentInput");
        d.type("etCommentInput", "好球");
        d.tap("sendBtn");
        assertTrue(d.waitFor(() -> d.find("好球  刚刚") != null, 5000));
        d.back();
        if (d.find("commentTotal") != null) {
            d.back();
        }

        d.tap("iv_list");
        assertTrue(d.waitFor(() -> d.find("足球高光") != null && d.find("篮球时刻") != null, 10000));
    }

    /** Following the author and a reward (the account part's save_user_Reward) taking its diamonds off the balance. */
    @Test
    public void followAndReward() {
        Device d = open();
        d.tap("ll_foucs");
        assertTrue(d.waitFor(() -> !StandIn.get().store().filter("anchor_follows", f -> J.str(f, "userId").equals(Net.USER)
                && J.str(f, "anchorId").equals("10005")).isEmpty(), 5000));
        assertTrue(d.waitFor(() -> d.find("ll_appreciate") != null, 5000));
        d.tap("ll_appreciate");
        assertTrue(d.waitFor(() -> d.find("tvDimonRest") != null && ((TextView) d.find("tvDimonRest")).getText().toString().contains("1000"), 5000));
        d.tap("rbOne");
        d.tap("tvSubmit");
        assertTrue(d.waitFor(() -> J.str(StandIn.get().store().user(Net.USER), "coin").equals("990"), 5000));
        assertNotNull(d.top());
    }
}
