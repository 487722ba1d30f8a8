package com.briviria.live.ui.activity.luckdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;

/** J68 turntable prizes: my prizes from the Me tab, a delivery address added, a prize claimed to the chosen address. */
@RunWith(RobolectricTestRunner.class)
public class MyPrizeActivityTest {

    private static String text(Device d, String id) {
        return d.find(id) == null ? "" : ((TextView) d.find(id)).getText().toString();
    }

    /** The names each wheel of the picker offers. */
    private static void wheels(View v, List<String> out) {
        if (v instanceof NumberPicker) {
            out.add(Arrays.toString(((NumberPicker) v).getDisplayedValues()));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void addAddressAndClaimPrize() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        d.tap("我的");
        d.tap("my_prize");
        assertTrue(d.top() instanceof MyPrizeActivity);
        assertTrue(d.waitFor(() -> d.find("球队签名球衣") != null, 5000));

        d.tap("addressLayout");
        assertTrue(d.top() instanceof AddAddressActivity);
        d.type("et_name", "张三");
        d.type("et_phone", "13800000009");
        d.tap("tv_area");
        // the region picker shows the regions' names
        assertTrue(d.waitFor(() -> d.find("btnSubmit") != null, 5000));
        List<String> wheels = new ArrayList<>();
        for (View w : d.windows()) {
            wheels(w, wheels);
        }
        assertEquals("[广东省], [深圳市], [南山区, 福田区]", String.join(", ", wheels));
        d.tap("btnSubmit");
        d.type("et_address", "科技园1号");
        d.tap("btn_save");
        assertTrue(d.waitFor(() -> d.top() instanceof MyPrizeActivity && "广东省 深圳市 南山区科技园1号".equals(text(d, "addressText")), 5000));

        d.tap("球队签名球衣");
        assertTrue(d.top() instanceof PrizeOrderActivity);
        d.tap("tv_address");
        assertTrue(d.waitFor(() -> d.top() instanceof MyAddressActivity && d.find("张三") != null, 5000));
        d.tap("张三");
        d.tap("btn_submit");
        JsonObject prize = StandIn.get().store().find("acct_prizes", "luckyId", "2");
        assertTrue(d.waitFor(() -> prize.has("consigneeInfo"), 5000));
        assertEquals("13800000009", J.str(prize.getAsJsonObject("consigneeInfo"), "receiveMobile"));
    }
}
