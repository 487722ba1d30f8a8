package com.briviria.live.ui.activity.luckdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J68: my prizes open titled, and with no delivery address on file the address header leads to adding one. */
@RunWith(RobolectricTestRunner.class)
public class MyPrizeActivityTest {

    @Test
    public void withoutAddressHeaderOpensAddAddress() {
        Net.login();
        MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        assertEquals("我的奖品", ((android.widget.TextView) prizes.findViewById(R.id.titleText)).getText().toString());
        Net.settle(2000);

        Net.click(prizes.findViewById(R.id.addressLayout));
        ShadowActivity.IntentForResult next = shadowOf(prizes).getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), next.intent.getComponent().getClassName());
    }
}
