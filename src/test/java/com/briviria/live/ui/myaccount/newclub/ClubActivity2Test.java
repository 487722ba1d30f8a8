package com.briviria.live.ui.myaccount.newclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.myaccount.club.VipActivity2;
import com.briviria.live.ui.myaccount.club.VipDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J73: the VIP club opens; when its info cannot be loaded the loading dialog goes and no level banner is built; VIP activities list and open their detail. */
@RunWith(RobolectricTestRunner.class)
public class ClubActivity2Test {

    @Test
    public void failedClubInfoClosesLoading() {
        Net.login();
        ClubActivity2 club = Robolectric.buildActivity(ClubActivity2.class).setup().get();

        Net.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ((com.youth.banner.Banner) club.findViewById(R.id.ivBanner)).getAdapter());
    }

    @Test
    public void vipActivitiesListThreeKindsAndOpenDetail() {
        Net.login();
        VipActivity2 activities = Robolectric.buildActivity(VipActivity2.class).setup().get();
        TabLayout tabs = activities.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("限时活动", tabs.getTabAt(1).getText().toString());
        Net.settle(2000);

        Intent detail = new Intent(activities, VipDetailActivity.class).putExtra("activityId", "7");
        VipDetailActivity page = Robolectric.buildActivity(VipDetailActivity.class, detail).setup().get();
        assertEquals("活动详情", ((TextView) page.findViewById(R.id.tv_title_top)).getText().toString());
        Net.settle(1500);
    }
}
