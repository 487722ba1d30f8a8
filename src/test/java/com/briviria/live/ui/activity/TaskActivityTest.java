package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.modle.response.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J65: the task centre shows the user it was started with, and builds its task tabs even when sign-in info fails to load. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void showsUserAndTaskTabsAfterFailedSignInInfo() {
        Net.login();
        UserInfoBean user = new com.google.gson.Gson().fromJson(
                "{\"username\":\"小河豚\",\"level\":\"LV.3\",\"currentExperience\":180,\"currentLevelExperience\":100,\"nextExperience\":300}",
                UserInfoBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaskActivity.startActivity(host, user);
        Intent intent = shadowOf(host).getNextStartedActivity();

        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        assertEquals("小河豚", ((TextView) tasks.findViewById(R.id.tvName)).getText().toString());
        assertEquals("距离升级还差120经验，升级后为LV4", ((TextView) tasks.findViewById(R.id.tvJoin)).getText().toString());
        ViewPager pager = tasks.findViewById(R.id.vp_content);
        assertTrue(Net.waitFor(() -> pager.getAdapter() != null));
        assertEquals(2, pager.getAdapter().getCount());
    }
}
