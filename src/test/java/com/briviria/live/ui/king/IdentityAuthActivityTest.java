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

/** J78: identity certification - a failed load is reported, and a typed card number is grouped in fours. */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthActivityTest {

    @Test
    public void reportsFailedLoadAndGroupsCardNumber() {
        Net.login("1001");
        IdentityAuthActivity auth = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        assertTrue(Net.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));

        EditText cardNo = auth.findViewById(R.id.et_card_no);
        for (char c : "6222021234".toCharArray()) {
            cardNo.append(String.valueOf(c));
        }
        assertEquals("6222 0212 34", cardNo.getText().toString());
    }
}
