package com.briviria.live.ui.activity;

import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import com.briviria.live.Net;
import com.briviria.live.ui.fragment.MainUserFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;
import standin.Store;

/** My follows from the Me tab: counts and fans from the server, following a fan back, my fan groups. */
@RunWith(RobolectricTestRunner.class)
public class UserFollowActivityTest {

    /**
     * Counts follow records whose given field is the logged-in user: "userId" gives my follows,
     * "anchorId" my fans.
     */
    private static int count(Store st, String field) {
        return st.filter("anchor_follows", f -> Json.str(f, field).equals(Net.USER)).size();
    }

    @Test
    public void followAFanBackAndSeeMyFanGroups() {
        Net.login();
        Store st = StandIn.get().store();
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_fans");
        assertTrue(d.top() instanceof UserFollowActivity);
        // Taken before the tap so the check below can expect exactly one more follow.
        int follows = count(st, "userId");
        // The fan count is recomputed on each poll, so the label must match the store as it
        // stands.
        assertTrue(d.waitFor(() -> d.find("粉丝(" + count(st, "anchorId") + ")") != null, 5000));
        assertTrue(d.find("关注(" + follows + ")") != null);

        ready(d, () -> d.find("新朋友小李") != null);
        d.tap("+互相关注");
        // Following back must add one store record, not just change the button.
        assertTrue(d.waitFor(() -> count(st, "userId") == follows + 1, 5000));
        ready(d, () -> d.find("取消互关") != null);

        d.tap("粉丝团(1)");
        ready(d, () -> d.find("夜猫团") != null);
    }
}
