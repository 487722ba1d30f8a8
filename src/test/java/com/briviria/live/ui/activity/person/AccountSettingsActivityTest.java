package com.briviria.live.ui.activity.person;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J70: edit profile - the avatar row opens the avatar picker, the nickname row the rename sheet. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {

    @Test
    public void avatarAndNicknameRowsOpenTheirDialogs() {
        Net.login();
        AccountSettingsActivity profile = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();

        Net.click(profile.findViewById(R.id.ll_avatar));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Net.click(profile.findViewById(R.id.ll_nick_name));
        ShadowLooper.idleMainLooper();
        assertNotNull(profile.getSupportFragmentManager().findFragmentByTag("ChangeNameBottomDialog"));
    }
}
