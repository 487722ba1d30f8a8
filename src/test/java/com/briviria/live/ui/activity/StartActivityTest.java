package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.example.jasonutil.util.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandIn;

/** J1 cold start: launcher, splash with the server's start-page ad (kept from the last start), then the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashShowsTheServersAdThenTheMainTabs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent toSplash = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        // First start: no ad kept yet, so the splash goes on at once and keeps the ad the server answers.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        String logo = StandIn.get().base() + "server/img/start_ad.png";
        assertTrue(Net.waitFor(() -> logo.equals(MySharedPreferences.getInstance().getString("ads_pic_url"))));

        // The next start shows that ad with its 5 s countdown, then the main tabs.
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Net.settle(300);
        TextView skip = next.findViewById(R.id.tv_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(skip.getText().toString().startsWith("跳过广告"));
        assertEquals(null, shadowOf(next).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        Intent main = shadowOf(next).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void tappingTheAdOpensItsPageOverTheMainTabs() {
        MySharedPreferences.getInstance().setString("ads_pic_url", StandIn.get().base() + "server/img/start_ad.png");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Net.settle(1500);
        Net.click(splash.findViewById(R.id.iv_ad));
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandIn.get().base() + "server/h5/welcome.html", page.getStringExtra("url"));
        assertEquals("河豚直播·新人福利", page.getStringExtra("title"));
    }
}
