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

/** The seeded user logs in from the Me tab by password, and by SMS code after the captcha; a wrong code is refused. */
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
        d.tap("my_account");
        d.tap("tv_rw"); // the wallet's exchange tells the rate kept at sign-in
        assertTrue(d.waitFor(() -> "当前兑换比例：1:1".equals(((TextView) d.find("tvBili")).getText().toString()), 5000));
    }

    @Test
    public void aWrongPasswordShowsTheServersWord() {
        Device d = Device.open(MainActivity.class, null);
        d.tap("我的");
        d.tap("loginBtn");
        d.type("et_phone", "13800000001");
        d.type("et_password", "654321");
        d.tap("tv_login");

        assertTrue(d.waitFor(() -> ShadowToast.showedToast("账号或密码错误"), 5000));
        d.run(1000);
        assertFalse(ShadowToast.showedToast("数据异常，请卸载当前版本重新下载安装"));
        assertTrue(d.top() instanceof LoginActivity);
        assertFalse(SignOutUtil.getIsLogin());
    }

    /** The SMS login screen, as a user reaches it: the Me tab's login, then the switch from the password login. */
    private static Device smsLogin(String mobile) {
        Device d = Device.open(MainActivity.class, null);
        d.tap("我的");
        d.tap("loginBtn");
        d.tap("tv_right");
        assertTrue(d.top() instanceof MessageLoginActivity);
        d.type("et_phone", mobile);
        d.tap("getMsgCode");
        return d;
    }

    @Test
    public void smsCodeLoginAfterTheCaptchaSignsTheUserIn() {
        Device d = smsLogin("13800000003");
        assertTrue(d.waitFor(() -> !d.find("getMsgCode").isEnabled(), 5000));
        assertTrue(ShadowToast.showedToast(d.top().getString(R.string.send_success)));

        d.type("et_password", sms("13800000003"));
        d.tap("tv_login");
        assertTrue(d.waitFor(() -> SignOutUtil.getIsLogin(), 5000));
        assertEquals("10003", SignOutUtil.getUserId());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        Device d = smsLogin("13800000001");
        assertTrue(d.waitFor(() -> sms("13800000001") != null, 5000));

        d.type("et_password", sms("13800000001").equals("000000") ? "111111" : "000000");
        d.tap("tv_login");
        // the server's word, and no advice of its own; the SMS screen closes on any answer: the user is back on the Me
        // tab, signed out
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity, 5000));
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertFalse(ShadowToast.showedToast("数据异常，请卸载当前版本重新下载安装"));
        assertFalse(SignOutUtil.getIsLogin());
        assertTrue(d.find("loginBtn").isShown());
    }

    /** The code the server sent to this mobile (it prints it, as the SMS would bring it). */
    private static String sms(String mobile) {
        com.google.gson.JsonElement code = StandIn.get().store().obj("server_sms").get(mobile);
        return code == null ? null : code.getAsString();
    }
}
