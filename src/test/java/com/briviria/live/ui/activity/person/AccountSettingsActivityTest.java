package com.briviria.live.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Edit profile from the Me tab: a preset avatar becomes the user's, a new nickname goes to review (free the first time). */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {

    @Test
    public void setPresetAvatarAndApplyForNickname() {
        Net.login();
        // The live store object for the user, so later polls see the server's change to its
        // avatar.
        JsonObject user = StandIn.get().store().user(Net.USER);
        Device d = MainUserFragmentTest.meTab();
        d.tap("iv_avatar");
        assertTrue(d.top() instanceof AccountSettingsActivity);
        ready(d, () -> d.find("ll_avatar") != null);

        d.tap("ll_avatar");
        // Exactly two windows means the avatar sheet over the page with no loading sheet on top;
        // up to 20000 ms allowed.
        assertTrue(d.waitFor(() -> d.find("rl_bg#2") != null && d.windows().size() == 2, 20000)); // no loading sheet over it
        d.tap("rl_bg#2");
        ready(d, () -> "https://img.live.example/head/2.png".equals(Json.str(user, "avatar")));

        d.tap("ll_nick_name");
        // The cost line must read 0 gems, as the first nickname change is free.
        assertTrue(d.waitFor(() -> d.find("cn_cost") != null
                && ((TextView) d.find("cn_cost")).getText().toString().equals("本次修改昵称需要花费0宝石") && d.windows().size() == 2, 20000));
        d.type("cn_new_name", "河豚迷");
        d.tap("cn_commit");
        // The application is found by its name, then must belong to the logged-in user.
        assertTrue(d.waitFor(() -> StandIn.get().store().find("acct_name_changes", "name", "河豚迷") != null, 5000));
        assertEquals(Net.USER, Json.str(StandIn.get().store().find("acct_name_changes", "name", "河豚迷"), "uid"));
    }

    @Test
    public void presetAvatarIsUploadedOnce() {
        Net.login();
        Device d = MainUserFragmentTest.meTab();
        d.tap("iv_avatar");
        ready(d, () -> d.find("ll_avatar") != null);
        d.tap("ll_avatar");
        assertTrue(d.waitFor(() -> d.find("rl_bg#2") != null && d.windows().size() == 2, 20000));
        // Capturing starts here, so only messages caused by the tap below are counted.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        d.printTo(new PrintStream(printed, true));
        d.tap("rl_bg#2");
        ready(d, () -> printed.toString().contains("头像修改成功"));
        // Two more seconds let any repeated upload print its message too.
        d.run(2000);
        d.printTo(System.out);
        // Split with limit -1 keeps trailing empty pieces, so pieces minus one is the count: text
        // ending in one message splits into 2 pieces, giving 1.
        assertEquals(printed.toString(), 1, printed.toString().split("头像修改成功", -1).length - 1);
    }
}
