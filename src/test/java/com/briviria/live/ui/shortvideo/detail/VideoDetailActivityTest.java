package com.briviria.live.ui.shortvideo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.circle.CircleTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A short video: like, follow and comment (tapped right after the like), reward, kept on the server; the collections drawer lists the collections. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    /** From the home tab's 视频, 发现 and a video's cover. */
    private static Device open() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        d.tap("视频");
        CircleTab.playOnMobileData(d);
        d.tap("发现");
        assertTrue(d.waitFor(() -> d.find("iv_cover") != null && d.windows().size() == 1, 5000));
        d.tap("iv_cover");
        assertTrue(d.top() instanceof VideoDetailActivity);
        assertTrue(d.waitFor(() -> d.find("詹姆斯暴扣瞬间") != null && d.windows().size() == 1, 5000));
        assertTrue(CircleTab.contrast(d.find("詹姆斯暴扣瞬间")) >= 3 && CircleTab.contrast(d.find("etCommentInput")) >= 3 // on the black page
                && CircleTab.contrast(((ViewGroup) d.find("ll_comment")).getChildAt(0)) >= 4.5); // 评论, across the picture's edge
        return d;
    }

    @Test
    public void likeFollowAndCommentThenTheCollections() {
        Device d = open();
        d.tap("ll_like");
        d.tap("btn_subject"); // the follow and the comment right after the like, its hearts still floating
        d.tap("ll_comment");
        assertTrue(d.waitFor(() -> d.find("commentTotal") != null, 5000));
        assertEquals("√", ((TextView) d.find("btn_subject")).getText().toString());
        assertEquals("1", ((TextView) d.find("tv_like_number")).getText().toString());
        assertEquals(1, StandIn.get().store().filter("social_likes", l -> Json.str(l, "uid").equals(Net.USER)
                && Json.str(l, "targetId").equals("202")).size());
        assertEquals(1, StandIn.get().store().filter("anchor_follows", f -> Json.str(f, "userId").equals(Net.USER)
                && Json.str(f, "anchorId").equals("10005")).size());

        d.tap("etCommentInput");
        d.type("etCommentInput", "好球");
        d.tap("sendBtn");
        assertTrue(d.waitFor(() -> d.find("好球  刚刚") != null, 5000));
        for (String id : new String[] {"commentTotal", "etCommentInput", "username", "好球  刚刚"}) {
            assertTrue(id, CircleTab.contrast(d.find(id)) >= 3); // the sheet over the black video
        }
        d.back();
        if (d.find("commentTotal") != null) {
            d.back();
        }

        d.tap("iv_list");
        d.run(1000); // the drawer slides open as frames are drawn; its list is added once it is open
        assertTrue(d.waitFor(() -> d.find("足球高光") != null && d.find("篮球时刻") != null, 10000));
    }

    /** The collections drawer opened a second time holds one list, not one more for each earlier opening. */
    @Test
    public void collectionsDrawerOpenedAgainHoldsOneList() {
        Device d = open();
        d.tap("iv_list");
        d.run(1000);
        assertTrue(d.waitFor(() -> d.find("足球高光") != null, 10000));
        d.tap("title"); // beside the drawer, which slides shut
        d.run(1000);
        d.run(1000);
        assertNull(d.find("足球高光"));
        d.tap("iv_list");
        d.run(1000);
        assertTrue(d.waitFor(() -> d.find("足球高光") != null, 10000));
        assertEquals(1, ((ViewGroup) d.find("llyFragmentContainer")).getChildCount());
    }

    /** From 关注's recommended videos: following the author from the top bar, then a reward (the account part's save_user_Reward) taking its gems off the balance. */
    @Test
    public void followAndReward() {
        Net.login("10003"); // follows nobody, 20 gems
        Device d = Device.open(MainActivity.class, null);
        d.tap("视频");
        CircleTab.playOnMobileData(d);
        d.tap("关注");
        assertTrue(d.waitFor(() -> d.find("主播阿强") != null && d.windows().size() == 1, 10000));
        d.tap(CircleTab.row(d.find("主播阿强")).findViewById(R.id.ivOne));
        assertTrue(d.top() instanceof VideoDetailActivity);
        assertTrue(d.waitFor(() -> d.find("ll_foucs") != null && d.find("ll_foucs").getWidth() > 0 && d.windows().size() == 1, 10000));
        assertTrue(CircleTab.contrast(d.find("tvVideoName")) >= 3); // on its white ground, below the black video
        assertEquals("2025-12-15", ((TextView) d.find("tvCollectionName")).getText().toString()); // created 1765800000000 ms
        assertTrue(CircleTab.contrast(((ViewGroup) d.find("ll_foucs")).getChildAt(1)) >= 3); // its word 关注 on the black page
        d.tap("ll_foucs");
        assertTrue(d.waitFor(() -> d.find("ll_appreciate") != null, 5000));
        assertEquals(1, StandIn.get().store().filter("anchor_follows", f -> Json.str(f, "userId").equals("10003")
                && Json.str(f, "anchorId").equals("10002")).size());
        d.tap("ll_appreciate");
        assertTrue(d.waitFor(() -> d.find("宝石余额：20") != null, 5000));
        d.tap("rbOne");
        d.tap("tvSubmit");
        assertTrue(d.waitFor(() -> Json.str(StandIn.get().store().user("10003"), "coin").equals("10"), 5000));
    }
}
