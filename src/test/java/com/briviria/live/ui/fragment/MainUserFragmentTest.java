package com.briviria.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J69: the Me tab of a signed-out user shows the login panel, and its shortcuts ask for a login first. */
@RunWith(RobolectricTestRunner.class)
public class MainUserFragmentTest {

    @Test
    public void signedOutShowsLoginPanelAndShortcutsOpenLogin() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        MainUserFragment fragment = new MainUserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        View root = fragment.getView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.loginLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.userInfoLayout).getVisibility());

        Net.click(root.findViewById(R.id.my_account));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInShowsProfileAndCapsMessageBadge() {
        Net.login("1001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainUserFragment fragment = new MainUserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        View root = fragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.userInfoLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.loginLayout).getVisibility());

        TextView badge = root.findViewById(R.id.messageCount);
        fragment.updateMessageCount(150);
        assertEquals("99+", badge.getText().toString());
        fragment.updateMessageCount(0);
        assertEquals(View.GONE, badge.getVisibility());
        Net.settle(1500);
    }
}
