package com.briviria.live.ui.activity.puffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

        Net.login("1001");
        PufferDetailActivity.startPufferDetailActivity(host, "1001");
        Intent intent = shadowOf(host).getNextStartedActivity();
        PufferDetailActivity page = Robolectric.buildActivity(PufferDetailActivity.class, intent).setup().get();
        Net.settle(2000);
        assertFalse(page.isFinishing());
    }
}
