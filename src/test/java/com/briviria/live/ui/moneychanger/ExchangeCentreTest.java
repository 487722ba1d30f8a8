package com.briviria.live.ui.moneychanger;

import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The exchange centre: the gems' rewards listed from the server. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCentreTest {

    @Test
    public void listsRewards() {
        Net.login();
        Device d = Device.open(ExchangeMainActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("视频会员月卡") != null && d.find("800宝石  包邮到家") != null, 5000));
    }
}
