package com.briviria.live.ui.activity;

import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** J72 card pack from the Me tab: my usable coupons, and in the use history the used and the expired ones. */
@RunWith(RobolectricTestRunner.class)
public class PackageCardActivityTest {

    @Test
    public void cardPackAndItsHistory() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        d.tap("我的");
        d.tap("my_cardbag");
        assertTrue(d.top() instanceof PackageCardActivity);
        assertTrue(d.waitFor(() -> d.find("付费直播观赛券") != null, 5000));

        d.tap("tv_right");
        assertTrue(d.top() instanceof CardUseHistory);
        assertTrue(d.waitFor(() -> d.find("抽奖券") != null, 5000));
        d.tap("已过期");
        assertTrue(d.waitFor(() -> d.find("过期观赛券") != null, 5000));
    }
}
