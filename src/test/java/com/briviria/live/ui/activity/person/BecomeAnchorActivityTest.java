/*
 * Drives an anchor application end to end: it logs in as user 10101, opens the Me tab, taps into
 * BecomeAnchorActivity, fills its four fields and submits. It then checks both the return to
 * MainActivity and the record the StandIn store kept for that uid.
 */
package com.briviria.live.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Becoming an anchor from the Me tab: the application's form sent for review. */
@RunWith(RobolectricTestRunner.class)
public class BecomeAnchorActivityTest {

    @Test
    public void theApplicationIsSent() {
        Net.login("10101");
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_anchor");
        assertTrue(d.top() instanceof BecomeAnchorActivity);
        // The fields are typed into only after et_real_name can be found, since the form may not
        // be built yet when the activity opens.
        ready(d, () -> d.find("et_real_name") != null);
        d.type("et_real_name", "李明");
        d.type("et_id_card", "440300199001011234");
        d.type("et_mobile", "13800010101");
        d.type("et_introduction", "足球解说");
        d.tap("btn_submit");
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity, 5000));
        // The application is looked up by uid, so it must match the login above. Its status 审核中
        // shows the record is saved as pending review, not approved.
        JsonObject sent = StandIn.get().store().find("acct_anchor_applies", "uid", "10101");
        assertEquals("李明", Json.str(sent, "realName"));
        assertEquals("审核中", Json.str(sent, "status"));
    }
}
