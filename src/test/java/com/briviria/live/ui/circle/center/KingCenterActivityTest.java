package com.briviria.live.ui.circle.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J58: a user's centre opens from IntentStart.toHomepage; one's own hides follow and publish, a king viewer of another may recommend. */
@RunWith(RobolectricTestRunner.class)
public class KingCenterActivityTest {

    private static KingCenterActivity open(String uid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toHomepage(host, uid);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(KingCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(uid, intent.getStringExtra(KingCenterActivity.USER_ID));
        KingCenterActivity centre = Robolectric.buildActivity(KingCenterActivity.class, intent).setup().get();
        Net.settle(1500);
        assertFalse(centre.isFinishing());
        return centre;
    }

    @Test
    public void ownCentreHidesFollowAndPublish() {
        Net.login("2002");
        KingCenterActivity centre = open("2002");
        assertEquals(View.GONE, centre.findViewById(R.id.tvFollow).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.iv_publish).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.hth_recommend).getVisibility());
    }

    @Test
    public void kingSeesRecommendOnAnotherCentreAndFollowWaitsForInfo() {
        Net.login("2002");
        SignOutUtil.setIsKing(1);
        KingCenterActivity centre = open("3003");
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tvFollow).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.hth_recommend).getVisibility());
        Net.click(centre.findViewById(R.id.tvFollow));
        Net.click(centre.findViewById(R.id.iv_publish));
        assertNull(shadowOf(centre).getNextStartedActivity());
    }
}
