package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J72: my card pack shows the coupon list (saying so when it cannot load) and leads to the use history with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class PackageCardActivityTest {

    @Test
    public void cardPackLeadsToUseHistory() {
        Net.login();
        PackageCardActivity pack = Robolectric.buildActivity(PackageCardActivity.class).setup().get();
        assertNotNull(pack.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        assertTrue(Net.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));

        Net.click(pack.findViewById(R.id.tv_right));
        Intent history = shadowOf(pack).getNextStartedActivity();
        assertEquals(CardUseHistory.class.getName(), history.getComponent().getClassName());
        CardUseHistory records = Robolectric.buildActivity(CardUseHistory.class, history).setup().get();
        Net.settle(2000);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) records.findViewById(R.id.vp_content)).getAdapter().getCount());
    }
}
