package com.briviria.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.person.SettingsActivity;
import com.briviria.live.ui.message.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.Device;

/** The Me tab shows the user's profile, balances and unread messages from the server; reading them clears the badge. The task centre's reward toast only for a reward given. */
@RunWith(RobolectricTestRunner.class)
public class MainUserFragmentTest {

    private static String text(Device d, String id) {
        return d.find(id) == null ? "" : ((TextView) d.find(id)).getText().toString();
    }

    /** A toast with this text was shown. */
    private static boolean toastShown(String text) {
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (text.equals(String.valueOf((Object) ReflectionHelpers.getField(Shadow.extract(t), "text")))) {
                return true;
            }
        }
        return false;
    }

    /** Waits as a user does: until shown holds and no loading sheet (nor any other window) lies over the page. */
    public static void ready(Device d, BooleanSupplier shown) {
        if (!d.waitFor(() -> shown.getAsBoolean() && d.windows().size() == 1, 20000)) {
            throw new AssertionError("not shown, or loading still:\n" + d.show());
        }
    }

    /** The Me tab from the start, tapped once the start's loading has ended, and waited for until its own has. */
    public static Device meTab() {
        Device d = Device.open(MainActivity.class, null);
        ready(d, () -> true);
        d.tap("我的");
        ready(d, () -> d.find("userName") != null || d.find("loginBtn") != null);
        return d;
    }

    private static void backToMain(Device d) {
        while (!(d.top() instanceof MainActivity)) {
            d.back();
        }
    }

    @Test
    public void meTabShowsProfileAndMessages() {
        Net.login();
        Device d = meTab();
        ready(d, () -> "小河豚".equals(text(d, "userName")) && "3".equals(text(d, "messageCount")));
        assertEquals("宝石:1000", text(d, "fmu_tv_gem"));
        assertEquals("鱼蛋:2600", text(d, "fmu_tv_fish_ball"));
        assertNull("a signed-in user is offered no login", d.find("loginBtn"));
        for (String word : new String[]{"设置", "资料", "豚小宝"}) { // each placeholder button says what it does
            assertTrue(word + " is seen on its button", d.show().contains("TextView \"" + word + "\""));
        }
        d.tap("设置");
        assertTrue(d.top() instanceof SettingsActivity);
        d.back();

        d.tap("messageLayout");
        assertTrue(d.top() instanceof MessageListActivity);
        assertTrue(d.waitFor(() -> d.find("系统通知") != null && d.find("提现到账") != null, 5000));
        d.back();
        // the system messages are read now: one interaction message stays unread
        assertTrue(d.waitFor(() -> "1".equals(text(d, "messageCount")), 5000));
        // the seeded task done (设置头像) was told before: the first login tells no reward that was not given
        assertFalse(toastShown("恭喜完成任务获得50鱼蛋20宝石"));
    }

    @Test
    public void signedOutShowsLoginPanelAndShortcutsAskForLogin() {
        Device d = meTab();
        assertTrue(d.find("loginBtn") != null && d.find("registerBtn") != null);
        assertNull(d.find("userName"));
        d.tap("my_account");
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void everyShortcutOpensItsScreen() {
        Net.login("10101");
        Net.bindableQuizService();
        Device d = meTab();
        ready(d, () -> "新朋友小李".equals(text(d, "userName")));
        List<String> broken = new ArrayList<>();
        for (String id : new String[]{"messageLayout", "setupBtn", "level_help", "grade_help", "my_account", "my_cardbag",
                "my_mall", "my_guess", "my_game", "my_fans", "my_push", "my_anchor", "my_recommend", "my_prize", "my_ico_list",
                "my_hetun", "iv_avatar", "rightBtn", "my_vip_layout", "gem_exchange_layout", "my_medal", "my_taskexchange",
                "my_taskcenter_layout"}) {
            try {
                ready(d, () -> true);
                d.tap(id);
                d.waitFor(() -> !(d.top() instanceof MainActivity), 2000);
                if (d.top() instanceof MainActivity) {
                    broken.add(id + ": nothing started");
                }
            } catch (RuntimeException e) {
                broken.add(id + ": " + e.getMessage());
            }
            backToMain(d);
        }
        assertEquals("", String.join("\n", broken));
    }
}
