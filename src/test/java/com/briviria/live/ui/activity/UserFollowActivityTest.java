package com.briviria.live.ui.activity;

import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;
import standin.Store;

/** J75 my follows from the Me tab: counts and fans from the server, following a fan back, my fan groups. */
@RunWith(RobolectricTestRunner.class)
public class UserFollowActivityTest {

    private static int count(Store st, String field) {
        return st.filter("anchor_follows", f -> J.str(f, field).equals(Net.USER)).size();
    }

    @Test
    public void followAFanBackAndSeeMyFanGroups() {
        Net.login();
        Store st = StandIn.get().store();
        Device d = Device.open(MainActivity.class, null);
        d.tap("我的");
        d.tap("my_fans");
        assertTrue(d.top() instanceof UserFollowActivity);
        int follows = count(st, "userId");
        assertTrue(d.waitFor(() -> d.find("粉丝(" + count(st, "anchorId") + ")") != null, 5000));
        assertTrue(d.find("关注(" + follows + ")") != null);

        assertTrue(d.waitFor(() -> d.find("新朋友小李") != null, 5000));
        d.tap("+互相关注");
        assertTrue(d.waitFor(() -> count(st, "userId") == follows + 1, 5000));
        assertTrue(d.waitFor(() -> d.find("取消互关") != null, 5000));

        d.tap("粉丝团(1)");
        assertTrue(d.waitFor(() -> d.find("夜猫团") != null, 5000));
    }
}
