package com.briviria.live.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** J3: the seeded user logs in by password from the Me tab, and by SMS code after the captcha; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginFromTheMeTabShowsTheUsersName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeFragment(4);
        Net.settle(300);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start-up screens MainActivity opens are not this job's
        }
        Net.click(main.findViewById(R.id.loginBtn));
        Intent next = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        Net.click(login.findViewById(R.id.tv_login));

        assertTrue(Net.waitFor(login::isFinishing));
        assertEquals("10001", SignOutUtil.getUserId());
        TextView name = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.briviria.live.ui.fragment.MainUserFragment).findFirst().get()
                .getView().findViewById(R.id.userName);
        assertTrue(Net.waitFor(() -> "小河豚".equals(name.getText().toString())));
    }

    @Test
    public void smsCodeLoginAfterTheCaptchaSignsTheUserIn() {
        MessageLoginActivity screen = Robolectric.buildActivity(MessageLoginActivity.class).setup().get();
        type(screen, R.id.et_phone, "13800000002");
        Net.click(screen.findViewById(R.id.getMsgCode));
        TextView getCode = screen.findViewById(R.id.getMsgCode);
        assertTrue(Net.waitFor(() -> !getCode.isEnabled()));
        assertEquals(screen.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_password, sms("13800000002"));
        Net.click(screen.findViewById(R.id.tv_login));
        assertTrue(Net.waitFor(screen::isFinishing));
        assertTrue(SignOutUtil.getIsLogin());
        assertEquals("10002", SignOutUtil.getUserId());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        MessageLoginActivity screen = Robolectric.buildActivity(MessageLoginActivity.class).setup().get();
        type(screen, R.id.et_phone, "13800000001");
        Net.click(screen.findViewById(R.id.getMsgCode));
        assertTrue(Net.waitFor(() -> sms("13800000001") != null));

        String wrong = sms("13800000001").equals("000000") ? "111111" : "000000";
        type(screen, R.id.et_password, wrong);
        Net.click(screen.findViewById(R.id.tv_login));
        assertTrue(Net.waitFor(() -> ShadowToast.shownToastCount() > 1));
        assertTrue(Net.waitFor(() -> ShadowToast.showedToast("验证码错误")));
        assertFalse(SignOutUtil.getIsLogin());
    }

    /** The code the server sent to this mobile (it prints it, as the SMS would bring it). */
    private static String sms(String mobile) {
        com.google.gson.JsonElement code = StandIn.get().store().obj("server_sms").get(mobile);
        return code == null ? null : code.getAsString();
    }
}
