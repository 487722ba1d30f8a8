package com.briviria.live.ui.activity.puffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J76: my 河豚号 page needs an account id; with one it opens. */
@RunWith(RobolectricTestRunner.class)
public class PufferDetailActivityTest {

    @Test
    public void needsAnIdAndOpensWithOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PufferDetailActivity.startPufferDetailActivity(host, "");
        assertEquals("河豚号Id缺失", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        Net.login();
        PufferDetailActivity.startPufferDetailActivity(host, "10001");
        Intent intent = shadowOf(host).getNextStartedActivity();
        PufferDetailActivity page = Robolectric.buildActivity(PufferDetailActivity.class, intent).setup().get();
        Net.settle(2000);
        assertFalse(page.isFinishing());
    }

    @Test
    public void onlyAKingSeesRecommendOnSomeoneElsesPage() {
        Net.login();
        SignOutUtil.setIsKing(1);
        Intent other = new Intent(RuntimeEnvironment.getApplication(), PufferDetailActivity.class).putExtra(PufferDetailActivity.PUFFER_ID, "2002");
        PufferDetailActivity page = Robolectric.buildActivity(PufferDetailActivity.class, other).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivRecommend).getVisibility());

        Intent own = new Intent(RuntimeEnvironment.getApplication(), PufferDetailActivity.class).putExtra(PufferDetailActivity.PUFFER_ID, "10001");
        PufferDetailActivity mine = Robolectric.buildActivity(PufferDetailActivity.class, own).setup().get();
        assertEquals(View.GONE, mine.findViewById(R.id.ivRecommend).getVisibility());
        Net.settle(1500);
    }
}
