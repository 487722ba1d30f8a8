package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J24: the room's contribution ranking (day, week, all time). */
@RunWith(RobolectricTestRunner.class)
public class ContributeDialogTest {

    @Test
    public void showsThreeRanksAndSendsAGuestToLoginToGiveAGift() {
        AppCompatActivity room = RoomDialogHost.open();
        ContributeDialog dialog = RoomDialogHost.add(room, new ContributeDialog("1001"));

        ViewPager pager = dialog.getView().findViewById(R.id.contribute_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        RoomDialogHost.awaitToast("网络连接失败");

        View firstPage = ((ContributeListFragment) dialog.getChildFragmentManager().getFragments().get(0)).getView();
        firstPage.findViewById(R.id.tv_gift).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
