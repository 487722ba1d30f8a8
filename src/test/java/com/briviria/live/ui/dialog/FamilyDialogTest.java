package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J23: the anchor's intimacy group (family): tasks, then its members. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDialogTest {

    @Test
    public void opensTheMemberListAndSendsAGuestToLoginToJoin() {
        AppCompatActivity room = RoomDialogHost.open();
        FamilyDialog dialog = RoomDialogHost.add(room, FamilyDialog.newInstance("1001", "主播甲"));

        Fragment family = dialog.getChildFragmentManager().findFragmentByTag("FamilyFragment");
        assertTrue(family instanceof FamilyFragment);

        family.getView().findViewById(R.id.tv_get).performClick();
        RoomDialogHost.settle(); // ButterKnife takes one click per frame
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        family.getView().findViewById(R.id.rl_member).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag("MemberFragment"));
    }
}
