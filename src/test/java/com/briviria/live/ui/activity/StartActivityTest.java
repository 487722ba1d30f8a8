/*
 * Robolectric tests that drive the app's cold start through Device, waiting on the top activity
 * and on the start-page ad URL saved in MySharedPreferences under "ads_pic_url". The first test
 * needs its steps in order: a first launch with no saved ad goes straight to MainActivity and
 * saves the server's ad, and only then does the relaunch show the splash with that ad. The last
 * test seeds that preference itself and opens SplashActivity directly.
 */
package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.jasonutil.util.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.StandIn;

/** Cold start: launcher, splash with the server's start-page ad (kept from the last start), then the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void theNextStartShowsTheSavedAdAndItsTapOpensItsPageOverTheMainTabs() {
        // First start: no ad kept yet, so the splash goes on at once and keeps the ad the server answers.
        Device d = Device.launch();
        // With no ad saved yet, the start reaches MainActivity without the splash holding it.
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity, 5000));
        String ad = StandIn.get().base() + "server/img/start_ad.png";
        assertTrue(d.waitFor(() -> ad.equals(MySharedPreferences.getInstance().getString("ads_pic_url")), 5000));
        assertEquals("toasts of the start (Umeng's init)", 0, ShadowToast.shownToastCount());

        // The relaunch depends on the URL saved above; without it the splash would have no ad to
        // show.
        d.relaunch();
        assertTrue(d.waitFor(() -> d.top() instanceof SplashActivity && d.find("跳过广告") != null, 5000));
        // Tapping the ad opens its page, and the url extra must be the server's welcome page.
        d.tap("iv_ad");
        assertTrue(d.top() instanceof HtmlActivity);
        assertEquals(StandIn.get().base() + "server/h5/welcome.html", d.top().getIntent().getStringExtra("url"));
        assertNotNull(d.find("河豚直播·新人福利"));
        // Back from the ad page lands on MainActivity, so the page was stacked above the main
        // tabs.
        d.back();
        assertTrue(d.top() instanceof MainActivity);
    }

    @Test
    public void backBeforeTheSplashLeavesTheAppClosed() {
        Device d = Device.launch();
        assertTrue(d.top() instanceof StartActivity);
        // Back comes one second in, and the next 4000 ms let any delayed screen start; a null top
        // means none did.
        d.run(1000);
        d.back();
        d.run(4000);
        assertNull(d.top());
    }

    @Test
    public void theAdsCountdownEndsInTheMainTabs() {
        // Seeding the saved ad URL makes the splash show its ad and countdown without a prior
        // start.
        MySharedPreferences.getInstance().setString("ads_pic_url", StandIn.get().base() + "server/img/start_ad.png");
        Device d = Device.open(SplashActivity.class, null);
        // After 1000 ms the countdown is still running, so the splash and its skip label remain.
        d.run(1000);
        assertTrue(d.find("跳过广告") != null && d.top() instanceof SplashActivity);
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity, 5000));
    }
}
