package com.briviria.live.ui.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.ExchangeOkActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;

/** J71 wallet from the Me tab: the balances from the server; gems exchanged into red diamonds come off the balance. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    private static String text(Device d, String id) {
        return d.find(id) == null ? "" : ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void exchangeGemsForRedDiamonds() {
        Net.login();
        JsonObject user = StandIn.get().store().user(Net.USER);
        long gems = (long) J.num(user, "coin", 0);
        long red = (long) J.num(user, "redDiamond", 0);
        Device d = Device.open(MainActivity.class, null);
        d.tap("我的");
        d.tap("my_account");
        assertTrue(d.top() instanceof MyAccountActivity);
        assertTrue(d.waitFor(() -> String.valueOf(gems).equals(text(d, "amm_tv_gemstone")), 5000));

        d.tap("tv_rw");
        assertTrue(d.top() instanceof ExchangeOkActivity);
        assertEquals(String.valueOf(gems), text(d, "tv_demon"));
        d.type("et_9", "50");
        d.tap("tv_ok");
        assertTrue(d.waitFor(() -> J.num(user, "coin", 0) == gems - 50, 5000));
        assertEquals(red + 50, (long) J.num(user, "redDiamond", 0));
        assertTrue(d.waitFor(() -> String.valueOf(gems - 50).equals(text(d, "tv_demon")), 3000));
    }

    @Test
    public void exchangeRefusesMoreThanTheBalance() {
        Net.login();
        JsonObject user = StandIn.get().store().user(Net.USER);
        long gems = (long) J.num(user, "coin", 0);
        Device d = Device.open(MyAccountActivity.class, null);
        d.tap("tv_rw");
        d.type("et_9", String.valueOf(gems + 1));
        d.tap("tv_ok");
        assertEquals(gems, (long) J.num(user, "coin", 0));
        assertTrue(d.top() instanceof ExchangeOkActivity);
    }
}
