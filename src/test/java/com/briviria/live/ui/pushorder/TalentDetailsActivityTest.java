package com.briviria.live.ui.pushorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J77: my tipster record opens from the Me tab with my uid and shows the owner's button; a plan detail that fails to load says so and hides its card. */
@RunWith(RobolectricTestRunner.class)
public class TalentDetailsActivityTest {

    @Test
    public void ownRecordShowsOwnerButton() {
        Net.login();
        Intent intent = new Intent(MyApp.getInstance(), TalentDetailsActivity.class).putExtra("uid", 1001);
        TalentDetailsActivity talent = Robolectric.buildActivity(TalentDetailsActivity.class, intent).setup().get();
        Net.settle(2000);
        assertEquals(View.VISIBLE, talent.findViewById(R.id.barRightBtn).getVisibility());
    }

    @Test
    public void planDetailReportsFailedLoad() {
        Net.login();
        Activity talent = Robolectric.buildActivity(Activity.class).setup().get();
        NewPushOrderDetailsActivity.start(talent, "88");
        Intent intent = shadowOf(talent).getNextStartedActivity();

        NewPushOrderDetailsActivity plan = Robolectric.buildActivity(NewPushOrderDetailsActivity.class, intent).setup().get();
        assertTrue(Net.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, plan.findViewById(R.id.anpod_layout_card).getVisibility());
    }
}
