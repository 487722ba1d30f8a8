package com.briviria.live.ui.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;
import standin.Store;

/**
 * Identity certification (no screen of the tree starts it; the missing anchor screens mean to): the banks
 * from the server, the SMS code sent to the number, the application goes to review; a wrong code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthActivityTest {

    private static Device fill(Store st) {
        Net.login();
        st.remove("acct_king_certs", "uid", Net.USER);
        Device d = Device.open(IdentityAuthActivity.class, null);
        ready(d, () -> d.find("中国工商银行") != null);
        for (String field : new String[] {"phone_code_et hint \"验证码\"", "et_card_name hint \"持卡人姓名\"", "et_card_no hint \"银行卡号\""}) {
            assertTrue(d.show(), d.show().contains(field)); // each empty field says what it takes
        }
        d.type("phone_number_et", "12345");
        d.tap("ll_get_msg_code");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        d.type("phone_number_et", "13800138000");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try { // the code kept is the one printed, as the SMS would bring it
            d.tap("ll_get_msg_code");
            ready(d, () -> st.find("acct_sms_codes", "phone", "13800138000") != null
                    && printed.toString().contains("SMS code for 13800138000: " + Json.str(st.find("acct_sms_codes", "phone", "13800138000"), "code")));
        } finally {
            System.setOut(out);
        }
        d.type("et_card_name", "张三");
        EditText cardNo = (EditText) d.find("et_card_no");
        for (char c : "622202123456789".toCharArray()) {
            cardNo.append(String.valueOf(c));
        }
        assertEquals("6222 0212 3456 789", cardNo.getText().toString());
        return d;
    }

    @Test
    public void certificationGoesToReview() {
        Store st = StandIn.get().store();
        Device d = fill(st);
        d.type("phone_code_et", Json.str(st.find("acct_sms_codes", "phone", "13800138000"), "code"));
        d.tap("提交认证");
        assertTrue(d.waitFor(() -> d.find("已申请，审核中") != null, 5000));
        TextView title = (TextView) d.find("已申请，审核中"); // the answer's dialog on its own ground, its title whole
        assertTrue(d.show(), title.getRootView().findViewById(R.id.tv_content).getParent() instanceof View v && v.getBackground() != null && title.getLineCount() == 1);
        JsonObject cert = st.find("acct_king_certs", "uid", Net.USER);
        assertEquals("622202123456789", Json.str(cert, "bankAccount"));
        assertEquals("中国工商银行", Json.str(cert, "bankName"));
        assertEquals("0", Json.str(cert, "status"));
        // its controls read what they do: one 确定, which closes the screen; tv_ok only closes the dialog, as 取消
        assertEquals(d.show(), 1, d.show().split("\"确定\"", -1).length - 1);
        android.app.Activity form = d.top();
        d.tap("确定");
        assertTrue(form.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        Store st = StandIn.get().store();
        Device d = fill(st);
        d.type("phone_code_et", "000000");
        d.tap("提交认证");
        assertTrue(d.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(st.find("acct_king_certs", "uid", Net.USER));
    }
}
