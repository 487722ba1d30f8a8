package com.briviria.live.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J3 login: SMS-code and password screens switch with their route kept; input is checked; a failed call keeps the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /** Clicks as a user does: the bound buttons ignore a second click until the main looper has run. */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeLoginSwitchesToPasswordLoginKeepingItsRoute() {
        Intent start = new Intent().putExtra("sourcePage", "qrcode_login").putExtra("StartLKVoiceActivity", true);
        MessageLoginActivity codeLogin = Robolectric.buildActivity(MessageLoginActivity.class, start).setup().get();
        click(codeLogin, R.id.tv_right);

        Intent next = shadowOf(codeLogin).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("qrcode_login", next.getStringExtra("sourcePage"));
        assertTrue(next.getBooleanExtra("StartLKVoiceActivity", false));
        assertTrue(codeLogin.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        click(login, R.id.tv_right);
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MessageLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("qrcode_login", back.getStringExtra("sourcePage"));
    }

    @Test
    public void inputIsCheckedBeforeAnyCall() {
        MessageLoginActivity codeLogin = Robolectric.buildActivity(MessageLoginActivity.class).setup().get();
        ((EditText) codeLogin.findViewById(R.id.et_phone)).setText("1380000");
        click(codeLogin, R.id.getMsgCode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) codeLogin.findViewById(R.id.et_phone)).setText("");
        click(codeLogin, R.id.tv_login);
        assertEquals(codeLogin.getString(R.string.phone_number_cannot_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) codeLogin.findViewById(R.id.et_phone)).setText("13800000000");
        click(codeLogin, R.id.tv_login);
        assertEquals(codeLogin.getString(R.string.verification_code_cannot_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoginCallKeepsTheScreenAndNobodyIsLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login, R.id.tv_login);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SignOutUtil.getIsLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordScreenOpensRegisterAndForgetPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisteredActivity.class.getName(), register.getComponent().getClassName());
        assertFalse(register.getBooleanExtra(RegisteredActivity.IS_FORGET, false));

        click(login, R.id.tv_forget);
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertTrue(forget.getBooleanExtra(RegisteredActivity.IS_FORGET, false));

        RegisteredActivity reset = Robolectric.buildActivity(RegisteredActivity.class, forget).setup().get();
        assertEquals(View.GONE, reset.findViewById(R.id.et_inviter_code).getVisibility());
        assertEquals("确定", ((android.widget.TextView) reset.findViewById(R.id.tv_login)).getText().toString());
    }

    @Test
    public void meTabLoginButtonAndGatedEntriesOpenLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeFragment(4);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) { }

        click(main, R.id.loginBtn);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The wallet is only for logged-in users: the login screen opens instead.
        click(main, R.id.my_account);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
