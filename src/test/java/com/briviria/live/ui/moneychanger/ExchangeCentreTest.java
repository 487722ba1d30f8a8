/*
 * Logs in, opens the exchange centre from the Me tab and exchanges the 视频会员月卡 reward. It then
 * checks that the StandIn user's coin drops by 300 and that the records page lists only that
 * reward, with the store holding exactly one exchange receive for the user.
 */
package com.briviria.live.ui.moneychanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import com.briviria.live.Net;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The exchange centre from the Me tab: a reward exchanged takes its gems off the balance and shows in the records. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCentreTest {

    @Test
    public void exchangeARewardAndSeeItsRecord() {
        Net.login();
        JsonObject user = StandIn.get().store().user(Net.USER);
        // The same JsonObject is read again after the exchange, so the check relies on the store
        // changing this record in place.
        long gems = (long) Json.num(user, "coin", 0);
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_taskexchange");
        assertTrue(d.top() instanceof ExchangeMainActivity);
        ready(d, () -> d.find("视频会员月卡") != null && d.find("800宝石  包邮到家") != null);
        d.tap("视频会员月卡");
        d.tap("确定");
        ready(d, () -> Json.num(user, "coin", 0) == gems - 300);

        d.tap("tv_right");
        // The records page shows the exchanged reward and not 球队定制水杯, which this test never
        // exchanged.
        assertTrue(d.waitFor(() -> d.find("视频会员月卡") != null && d.find("球队定制水杯") == null, 5000));
        assertEquals(1, StandIn.get().store().filter("acct_exchange_receives", x -> Net.USER.equals(Json.str(x, "uid"))).size());
    }
}
