package com.briviria.live.ui.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/**
 * The home tab's 视频: 精选 plays the stand-in's videos; 关注 recommends the users not followed and, after a
 * follow, lists the followed user's video; 发现 lists every video and a like is kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoMainActivity1Test {

    /** Signed out: the 关注 tab's 登录 is readable on the black page. */
    @Test
    public void signedOutFollowTabShowsALoginToRead() {
        Device d = Device.open(MainActivity.class, null);
        d.tap("视频");
        CircleTab.playOnMobileData(d);
        d.tap("关注");
        assertTrue(d.waitFor(() -> d.find("tv_login") != null, 10000));
        assertTrue(CircleTab.contrast(d.find("tv_login")) >= 3); // on the black page
    }

    @Test
    public void tabsListVideosFollowAndLike() {
        Net.login("10003"); // follows nobody
        Device d = Device.open(MainActivity.class, null);
        d.tap("视频");
        assertTrue(d.top() instanceof ShortVideoMainActivity1);
        CircleTab.playOnMobileData(d);
        d.tap("精选");
        assertTrue(d.waitFor(() -> d.find("本泽马世界波集锦") != null, 10000));

        d.tap("关注");
        assertTrue(d.waitFor(() -> d.find("圈主老刘") != null && d.find("主播阿强") != null && d.windows().size() == 1, 10000));
        assertTrue(CircleTab.contrast(CircleTab.row(d.find("主播阿强")).findViewById(R.id.tvFoucs)) >= 3); // on the black page
        assertTrue(CircleTab.contrast(d.find("主播阿强")) >= 3);
        d.tap(CircleTab.row(d.find("主播阿强")).findViewById(R.id.tvFoucs));
        assertTrue(d.waitFor(() -> !StandIn.get().store().filter("anchor_follows", f -> Json.str(f, "userId").equals("10003")
                && Json.str(f, "anchorId").equals("10002")).isEmpty(), 5000));
        d.tap("发现");
        d.tap("关注");
        assertTrue(d.waitFor(() -> d.find("圈主老刘") == null && d.find("主播阿强") != null, 5000));
        assertTrue(CircleTab.contrast(d.find("tvLikeAndTime")) >= 3); // on the black page

        d.tap("发现");
        assertTrue(d.waitFor(() -> d.find("tvLikeCount") != null, 5000));
        View row = CircleTab.row(d.find("tvLikeCount"));
        assertEquals("0", ((TextView) row.findViewById(R.id.tvLikeCount)).getText().toString());
        assertTrue(CircleTab.contrast(row.findViewById(R.id.tvLikeCount)) >= 3);
        d.tap(row.findViewById(R.id.tvLikeCount));
        assertTrue(d.waitFor(() -> "1".equals(((TextView) CircleTab.row(d.find("tvLikeCount")).findViewById(R.id.tvLikeCount)).getText().toString()), 5000));
        assertEquals(1, StandIn.get().store().filter("social_likes", l -> Json.str(l, "kind").equals("video")
                && Json.str(l, "targetId").equals("202")).size());
    }
}
