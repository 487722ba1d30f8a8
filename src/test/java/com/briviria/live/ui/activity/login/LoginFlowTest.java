package com.briviria.live.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.StandIn;

/** J3: the seeded user logs in by password from the Me tab, and by SMS code after the captcha; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Test
    public void passwordLoginFromTheMeTabShowsTheUsersName() {
        Device d = Device.open(MainActivity.class, null);
        d.tap("我的");
        d.tap("loginBtn");
        assertTrue(d.top() instanceof LoginActivity);
        d.type("et_phone", "13800000001");
        d.type("et_password", "123456");
        d.tap("tv_login");

        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity, 5000));
        assertEquals("10001", SignOutUtil.getUserId());
        assertTrue(d.waitFor(() -> d.find("userName") != null && "小河豚".equals(((TextView) d.find("userName")).getText().toString()), 5000));
    }

    /** The SMS login screen, switched to from the password login screen. */
    private static Device smsLogin(String mobile) {
        Device d = Device.open(LoginActivity.class, null);
        d.tap("tv_right");
        assertTrue(d.top() instanceof MessageLoginActivity);
        d.type("et_phone", mobile);
        d.tap("getMsgCode");
        return d;
    }

    @Test
    public void smsCodeLoginAfterTheCaptchaSignsTheUserIn() {
        Device d = smsLogin("13800000002");
        assertTrue(d.waitFor(() -> !d.find("getMsgCode").isEnabled(), 5000));
        assertTrue(ShadowToast.showedToast(d.top().getString(R.string.send_success)));

        d.type("et_password", sms("13800000002"));
        d.tap("tv_login");
        assertTrue(d.waitFor(() -> SignOutUtil.getIsLogin(), 5000));
        assertEquals("10002", SignOutUtil.getUserId());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        Device d = smsLogin("13800000001");
        assertTrue(d.waitFor(() -> sms("13800000001") != null, 5000));

        d.type("et_password", sms("13800000001").equals("000000") ? "111111" : "000000");
        d.tap("tv_login");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("验证码错误"), 5000));
        assertFalse(SignOutUtil.getIsLogin());
    }

    /** The code the server sent to this mobile (it prints it, as the SMS would bring it). */
    private static String sms(String mobile) {
        com.google.gson.JsonElement code = StandIn.get().store().obj("server_sms").get(mobile);
        return code == null ? null : code.getAsString();
    }
}
