package com.briviria.live.ui.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J78: identity certification - a failed load is reported, a typed card number is grouped in fours, the SMS code needs a mobile number. */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthActivityTest {

    @Test
    public void reportsFailedLoadAndGroupsCardNumber() {
        Net.login();
        IdentityAuthActivity auth = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        assertTrue(Net.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));

        EditText cardNo = auth.findViewById(R.id.et_card_no);
        for (char c : "6222021234".toCharArray()) {
            cardNo.append(String.valueOf(c));
        }
        assertEquals("6222 0212 34", cardNo.getText().toString());
    }

    @Test
    public void smsCodeNeedsAMobileNumberAndReportsFailedSend() {
        Net.login();
        IdentityAuthActivity auth = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        Net.settle(1500);
        EditText phone = auth.findViewById(R.id.phone_number_et);
        phone.setText("12345");
        Net.click(auth.findViewById(R.id.ll_get_msg_code));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        phone.setText("13800138000");
        Net.click(auth.findViewById(R.id.ll_get_msg_code));
        assertTrue(Net.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
