package com.briviria.live.ui.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.ExchangeOkActivity;
import com.briviria.live.ui.activity.person.AmountAnnalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J71: the wallet opens, says so when the balance cannot be loaded, and leads to exchange and records. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Test
    public void walletReportsFailedBalanceAndOpensExchangeAndRecords() {
        Net.login("1001");
        MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class).setup().get();

        assertTrue(Net.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));

        wallet.findViewById(R.id.tv_rw).performClick();
        Intent exchange = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ExchangeOkActivity.class.getName(), exchange.getComponent().getClassName());

        wallet.findViewById(R.id.ll_mx).performClick();
        assertEquals(AmountAnnalActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
