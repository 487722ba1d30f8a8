package com.briviria.live.ui.myaccount.newclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J73: the VIP club opens; when its info cannot be loaded the loading dialog goes and no level banner is built. */
@RunWith(RobolectricTestRunner.class)
public class ClubActivity2Test {

    @Test
    public void failedClubInfoClosesLoading() {
        Net.login("1001");
        ClubActivity2 club = Robolectric.buildActivity(ClubActivity2.class).setup().get();

        Net.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ((com.youth.banner.Banner) club.findViewById(R.id.ivBanner)).getAdapter());
    }
}
