package com.briviria.live.ui.king;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The 河豚号 application screen (Me tab): the conditions from the server, each reached or not by the user's data. */
@RunWith(RobolectricTestRunner.class)
public class KingNoActivityTest {

    @Test
    public void showsConditionsReachedOrNot() {
        Net.login();
        Device d = Device.open(KingNoActivity.class, null);
        TextView conditions = (TextView) d.find("tv_conditions");
        assertTrue(d.waitFor(() -> conditions.getText().toString().contains("经验值达到5000（未达成）"), 5000));
        assertTrue(conditions.getText().toString().contains("用户等级达到3级（已达成）"));
    }
}
