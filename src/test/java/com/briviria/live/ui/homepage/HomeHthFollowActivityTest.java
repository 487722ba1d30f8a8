package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: the 河豚号 list ("查看全部") needs a login and then opens under the title of its list type. */
@RunWith(RobolectricTestRunner.class)
public class HomeHthFollowActivityTest {

    @Test
    public void listNeedsLoginThenOpensWithItsTitle() {
        SignOutUtil.setLogin(false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHthFollowActivity.newInstance(host, 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        HomeHthFollowActivity.newInstance(host, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        HomeHthFollowActivity list = Robolectric.buildActivity(HomeHthFollowActivity.class, intent).setup().get();
        assertEquals("推荐的河豚号", ((TextView) list.findViewById(R.id.tv_title_top)).getText().toString());
        Net.settle(1500);
        assertFalse(list.isFinishing());
    }
}
