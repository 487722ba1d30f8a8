package com.briviria.live.ui.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.ExchangeOkActivity;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.ui.activity.person.AmountAnnalActivity;

import org.greenrobot.eventbus.EventBus;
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
        Net.login();
        MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class).setup().get();

        assertTrue(Net.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));

        Net.click(wallet.findViewById(R.id.tv_rw));
        Intent exchange = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ExchangeOkActivity.class.getName(), exchange.getComponent().getClassName());

        Net.click(wallet.findViewById(R.id.ll_mx));
        assertEquals(AmountAnnalActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeRefusesZeroAndMoreThanTheBalance() {
        Net.login();
        MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        MessageEvent balance = new MessageEvent(107);
        balance.setName("350");
        balance.setRedDiamond("20");
        EventBus.getDefault().post(balance);
        Net.click(wallet.findViewById(R.id.tv_rw));
        Intent intent = shadowOf(wallet).getNextStartedActivity();

        ExchangeOkActivity exchange = Robolectric.buildActivity(ExchangeOkActivity.class, intent).setup().get();
        assertEquals("350", ((TextView) exchange.findViewById(R.id.tv_demon)).getText().toString());
        EditText amount = exchange.findViewById(R.id.et_9);
        amount.setText("400");
        Net.click(exchange.findViewById(R.id.tv_ok));
        assertEquals("宝石不足", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        Net.click(exchange.findViewById(R.id.tv_ok));
        assertEquals("宝石不能为0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletEntriesOpenTheirScreens() {
        Net.login();
        MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        android.view.View root = wallet.getWindow().getDecorView();
        assertEquals("", Net.openEach(wallet, root, R.id.llHongUse, R.id.llHongGot, R.id.ll_dh, R.id.ll_tx, R.id.ll_mx,
                R.id.ll_jc, R.id.ll_sl, R.id.ll_cj, R.id.ll_ds));
    }
}
