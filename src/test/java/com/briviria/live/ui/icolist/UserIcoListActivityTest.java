package com.briviria.live.ui.icolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import com.briviria.live.Net;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.fragment.MainUserFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;
import standin.Store;

/** Avatar icons from the Me tab: my icons from the server, one set in use a kind, another deleted on the manage screen. */
@RunWith(RobolectricTestRunner.class)
public class UserIcoListActivityTest {

    @Test
    public void setInUseThenDeleteAnother() {
        Net.login();
        Store store = StandIn.get().store();
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_ico_list");
        assertTrue(d.top() instanceof UserIcoListActivity);
        ready(d, () -> d.find("湖人") != null);

        d.tap("湖人");
        assertTrue(CircleTab.contrast(d.find("tvInfoThree")) >= 3); // its type on the dialog's white
        d.tap("马上使用");
        ready(d, () -> store.find("acct_icons", "id", 802).get("using").getAsBoolean());
        assertEquals(false, store.find("acct_icons", "id", 801).get("using").getAsBoolean());
        // a frame (the 头像框 page) set in use
        d.scroll("viewPager", 1);
        ready(d, () -> d.find("金色边框") != null);
        d.tap("金色边框");
        d.tap("马上使用");
        ready(d, () -> store.find("acct_icons", "id", 803).get("using").getAsBoolean());
        d.scroll("viewPager", 0);
        // the team icon stays in use on its own page
        ready(d, () -> d.show().contains("\"使用中\""));

        d.tap("管理");
        assertTrue(d.top() instanceof UserIcoManageActivity);
        // a team icon and a frame, each in use in its kind
        ready(d, () -> d.find("皇马") != null && d.find("使用中#2") != null);
        d.tap("皇马");
        d.tap("tvDelete");
        assertTrue(CircleTab.contrast(d.find("message")) >= 3);
        assertTrue(d.find("title").getBottom() <= d.find("message").getTop() && d.find("message").getBottom() <= Math.min(d.find("no").getTop(), d.find("yes").getTop())); // the question, then its buttons
        d.tap("删除");
        assertTrue(d.waitFor(() -> store.find("acct_icons", "id", 801) == null, 5000));
        assertTrue(d.waitFor(() -> d.find("皇马") == null, 3000));
        assertEquals("10001", Json.str(store.find("acct_icons", "id", 802), "uid"));
        d.tap("完成");
        assertTrue(d.top() instanceof UserIcoListActivity);
    }
}
