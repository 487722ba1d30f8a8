package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.HtmlCSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** J30: the live tab's service button lists the server's customer-service lines; a line opens its page. */
@RunWith(RobolectricTestRunner.class)
public class CallCenterTest {

    @Test
    public void serviceLineOpensItsPage() {
        CallCenterActivity center = Robolectric.buildActivity(CallCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallCenterActivity.class)).setup().get();
        View second = center.iv_2;
        assertTrue(Net.waitFor(second::hasOnClickListeners));

        Net.click(second);
        Intent page = shadowOf(center).getNextStartedActivity();
        assertEquals(HtmlCSActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandIn.get().base() + "live/h5/customer_service?page=2", page.getStringExtra("url"));
        assertEquals("小助手在线咨询", page.getStringExtra("SHOW_TITLE"));
    }
}
