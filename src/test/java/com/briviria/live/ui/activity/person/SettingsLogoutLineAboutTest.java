/*
 * Exercises the settings page as a logged-in user reaches it from the Me tab, with openSettings as
 * the shared entry. Logout is checked three ways: the client flag, the old token no longer
 * resolving in the StandIn store, and the Me tab's signed-out views. Line, cache, feedback and
 * contact are walked in one pass. The mobile change tries a wrong code, then the right one, and
 * restores the seeded number. The last test switches environment in TestToolsActivity before
 * opening About.
 */
package com.briviria.live.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.widget.RadioButton;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.base.MyApp;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Settings from the Me tab - logout, the line switch (the stand-in stays the host), the cache, feedback, contact us, the bound mobile changed, the test environment shown in About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutLineAboutTest {

    /**
     * Returns a Device already on a loaded SettingsActivity whose sign-out button is found, so
     * each test starts from the same page.
     */
    private static Device openSettings() {
        Net.login();
        Device d = MainUserFragmentTest.meTab();
        d.tap("setupBtn");
        assertTrue(d.top() instanceof SettingsActivity);
        ready(d, () -> d.find("sign_out_btn") != null);
        return d;
    }

    @Test
    public void logoutLeavesTheMeTabSignedOut() {
        Device d = openSettings();
        // Captured before logout so the same token can be looked up in the store afterwards.
        String token = SignOutUtil.getToken();
        d.tap("sign_out_btn");
        d.tap("确定");
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity, 5000));
        assertTrue(!SignOutUtil.getIsLogin());
        assertNull(StandIn.get().store().userByToken(token));
        // Polled as one condition: the login button must show while neither the user name nor the
        // gem count does.
        assertTrue(d.waitFor(() -> d.find("loginBtn") != null && d.find("userName") == null && d.find("fmu_tv_gem") == null, 5000));
    }

    @Test
    public void lineTwoCacheFeedbackAndContact() {
        Device d = openSettings();
        assertEquals("线路1", ((TextView) d.find("tv_current_line")).getText().toString());
        d.tap("rl_change_line");
        d.tap("线路2");
        assertEquals("线路2", ((TextView) d.find("tv_current_line")).getText().toString());
        assertEquals(2, MyApp.mLine);
        // The base URL is the assertion message. After choosing 线路2 it must still start with the
        // loopback address, so the line index changes while requests keep reaching the local
        // server.
        assertTrue(Constants.BASE_URL, Constants.BASE_URL.startsWith("http://127.0.0.1:"));

        d.tap("rl_clear_cach");
        d.tap("确定");
        assertEquals("0B", ((TextView) d.find("tv_cach")).getText().toString());

        d.tap("rl_suggestion_feedback");
        assertTrue(d.top() instanceof FeedbackActivity);
        ready(d, () -> d.find("et_content") != null);
        d.type("et_content", "希望增加比分提醒");
        d.tap("btn_submit");
        ready(d, () -> d.top() instanceof SettingsActivity);
        // Only the first stored feedback is read, so the store must hold no earlier feedback when
        // this runs.
        assertEquals("希望增加比分提醒", Json.str(StandIn.get().store().list("acct_feedbacks").get(0).getAsJsonObject(), "content"));

        d.tap("contactUsLayout");
        assertTrue(d.top() instanceof ContactUsActivity);
    }

    @Test
    public void changeTheBoundMobileWithItsCode() {
        Device d = openSettings();
        d.tap("rl_change_phone");
        assertTrue(d.top() instanceof PhoneChangeActivity);
        ready(d, () -> d.find("et_phone") != null);
        d.type("et_phone", "13900000001");
        d.tap("getMsgCode");
        ready(d, () -> StandIn.get().store().find("acct_sms_codes", "phone", "13900000001") != null);
        String code = Json.str(StandIn.get().store().find("acct_sms_codes", "phone", "13900000001"), "code");
        // The wrong code is built from the sent one so it can never match: if the code sent was
        // 000000 the test types 111111, otherwise it types 000000.
        d.type("et_code", code.equals("000000") ? "111111" : "000000");
        d.type("et_password", "123456");
        d.tap("btn_submit");
        // The user record is fetched once and read again after each submit, so the later assertion
        // relies on its mobile being changed in place.
        JsonObject user = StandIn.get().store().user(Net.USER);
        ready(d, () -> d.top() instanceof PhoneChangeActivity); // the answer came: a wrong code keeps the number
        assertEquals("13800000001", Json.str(user, "mobile"));
        d.type("et_code", code);
        d.tap("btn_submit");
        try {
            assertTrue(d.waitFor(() -> d.top() instanceof SettingsActivity, 5000));
            assertEquals("13900000001", Json.str(user, "mobile"));
        } finally {
            user.addProperty("mobile", "13800000001"); // the seeded account for the tests that follow
        }
    }

    @Test
    public void grayEnvironmentFromTestToolsShowsInAbout() {
        Device tools = Device.open(TestToolsActivity.class, null);
        ready(tools, () -> tools.find("radioButton2") != null);
        tools.tap("radioButton2");
        assertTrue(((RadioButton) tools.find("radioButton2")).isChecked());
        // The environment switch is global: after radioButton2, Constants.BASE_URL holds the gray
        // host, and a freshly opened About reports the gray test package.
        assertTrue(Constants.BASE_URL, Constants.BASE_URL.contains("gray.live.example"));
        Device d = Device.open(SettingsActivity.class, null);
        ready(d, () -> d.find("rl_about_me") != null);
        d.tap("rl_about_me");
        assertTrue(d.top() instanceof AboutActivity);
        assertEquals("灰度环境测试包", ((TextView) d.find("tv_system_environment")).getText().toString());
    }
}
