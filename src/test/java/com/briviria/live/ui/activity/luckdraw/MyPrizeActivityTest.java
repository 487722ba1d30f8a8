package com.briviria.live.ui.activity.luckdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.bumptech.glide.Glide;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Turntable prizes: my prizes from the Me tab, a delivery address added, a prize claimed to the chosen address. */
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
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_prize");
        assertTrue(d.top() instanceof MyPrizeActivity);
        ready(d, () -> d.find("球队签名球衣") != null);

        d.tap("addressLayout");
        assertTrue(d.top() instanceof AddAddressActivity);
        ready(d, () -> d.find("et_name") != null);
        d.type("et_name", "张三");
        d.type("et_phone", "13800000009");
        d.tap("tv_area");
        // the region picker shows the regions' names
        assertTrue(d.waitFor(() -> d.find("btnSubmit") != null && d.windows().size() == 2, 20000)); // no loading sheet over it
        List<String> wheels = new ArrayList<>();
        for (View w : d.windows()) {
            wheels(w, wheels);
        }
        assertEquals("[广东省], [深圳市], [南山区, 福田区]", String.join(", ", wheels));
        d.tap("btnSubmit");
        d.type("et_address", "科技园1号");
        d.tap("btn_save");
        ready(d, () -> d.top() instanceof MyPrizeActivity && "广东省 深圳市 南山区科技园1号".equals(text(d, "addressText")));

        d.tap("填写地址"); // the prize that needs an address says so
        assertTrue(d.top() instanceof PrizeOrderActivity);
        ready(d, () -> d.find("tv_address") != null);
        d.tap("tv_address");
        ready(d, () -> d.top() instanceof MyAddressActivity && d.find("张三") != null);
        d.tap("张三");
        ready(d, () -> d.top() instanceof PrizeOrderActivity);
        d.tap("btn_submit");
        JsonObject prize = StandIn.get().store().find("acct_prizes", "luckyId", "2");
        assertTrue(d.waitFor(() -> prize.has("consigneeInfo"), 5000));
        assertEquals("13800000009", Json.str(prize.getAsJsonObject("consigneeInfo"), "receiveMobile"));
    }

    /** The prize list's state sheet turned to error while its loading image is still being read: the error's icon stays. */
    @Test
    public void errorIconStaysWhenTheLoadingImageComesLate() {
        Glide.tearDown(); // the loading image is read anew, as on the app's first sheet
        Device d = Device.with(Robolectric.buildActivity(android.app.Activity.class).setup());
        MultipleStatusLayout sheet = new MultipleStatusLayout(d.top()); // made in LOADING
        sheet.changePageState(MultipleStatusLayout.PageState.ERROR);
        d.run(1000);
        android.widget.ImageView icon = sheet.findViewById(R.id.promptIcon);
        assertEquals(R.mipmap.net_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
