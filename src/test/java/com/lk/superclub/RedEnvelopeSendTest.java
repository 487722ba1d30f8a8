package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.superclub.dialog.RechargeDialog;
import com.lk.superclub.utils.SPUtils;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J48: a red packet picked from the server's amounts is sent to the room and paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeSendTest {

    @Test
    public void pickedAmountIsSentToTheRoomAndTakenFromTheBalance() throws Exception {
        LkBackend.start();
        SPUtils.getInstance().setUserInfo("{\"id\":\"u1\",\"relevancePlatformId\":\"10086\",\"token\":\"tk\",\"coin\":500}");
        LkBackend.answer("redPackageSetting/getAll", "{\"code\":1,\"data\":[{\"id\":\"a\",\"value\":100,\"order\":1,"
                + "\"redType\":0},{\"id\":\"b\",\"value\":200,\"order\":2,\"redType\":0},"
                + "{\"id\":\"c\",\"value\":0,\"maxValue\":1000,\"order\":3,\"redType\":1}]}");
        LkBackend.answer("redPackage/sendRedPackage", "{\"code\":1}");

        // as the room's bottom panel starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeActivity.class);
        intent.putExtra("channelId", "1001");
        RedEnvelopeActivity screen = Robolectric.buildActivity(RedEnvelopeActivity.class, intent).setup().get();
        assertEquals("500", ((TextView) screen.findViewById(R.id.tv_balance)).getText().toString());
        RecyclerView options = screen.findViewById(R.id.rv_option);
        LkBackend.waitUntil(() -> options.findViewHolderForAdapterPosition(1) != null);

        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.tv_commit).performClick();
        LkBackend.waitUntil(screen::isFinishing);

        String body = LkBackend.requestBody("redPackage/sendRedPackage");
        assertTrue(body, body.contains("\"roomNo\":\"1001\"") && body.contains("\"coin\":200"));
        assertEquals(300, SPUtils.getInstance().getUserInfo().getCoin());
    }

    @Test
    public void amountAboveTheBalanceOffersRechargeInsteadOfSending() throws Exception {
        LkBackend.start();
        SPUtils.getInstance().setUserInfo("{\"id\":\"u1\",\"relevancePlatformId\":\"10086\",\"token\":\"tk\",\"coin\":150}");
        LkBackend.answer("redPackageSetting/getAll", "{\"code\":1,\"data\":[{\"id\":\"b\",\"value\":200,\"order\":1,"
                + "\"redType\":0},{\"id\":\"c\",\"value\":0,\"maxValue\":1000,\"order\":2,\"redType\":1}]}");
        LkBackend.answer("rechargeSetting/getOne", "{\"code\":1,\"data\":{\"description\":\"余额不足\",\"url\":\"\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeActivity.class);
        intent.putExtra("channelId", "1001");
        RedEnvelopeActivity screen = Robolectric.buildActivity(RedEnvelopeActivity.class, intent).setup().get();
        RecyclerView options = screen.findViewById(R.id.rv_option);
        LkBackend.waitUntil(() -> options.findViewHolderForAdapterPosition(0) != null);

        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.tv_commit).performClick();
        LkBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        assertNull(LkBackend.requestBody("redPackage/sendRedPackage"));
        assertEquals(150, SPUtils.getInstance().getUserInfo().getCoin());
    }
}
