package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J75: my follows - signed out it asks for a login, signed in it shows fans, follows and fan groups, and a list that fails to load shows its error page. */
@RunWith(RobolectricTestRunner.class)
public class UserFollowActivityTest {

    @Test
    public void opensFollowTabsOnlyWhenSignedIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserFollowActivity.jumpUserRelationship(host);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        UserFollowActivity.jumpUserRelationship(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UserFollowActivity.class.getName(), intent.getComponent().getClassName());

        UserFollowActivity follows = Robolectric.buildActivity(UserFollowActivity.class, intent).setup().get();
        TabLayout tabs = follows.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("粉丝", tabs.getTabAt(0).getText().toString());
        assertEquals("粉丝团", tabs.getTabAt(2).getText().toString());
        View fans = follows.mFragments.get(0).getView();
        assertTrue(Net.waitFor(() -> fans.findViewById(R.id.state_layout_error).getVisibility() == View.VISIBLE));
        assertEquals("关注", tabs.getTabAt(1).getText().toString());
    }
}
