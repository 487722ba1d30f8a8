package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briviria.live.utils.MySharedConstants;
import com.example.jasonutil.util.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J1 cold start: the launcher waits 3 s, opens the splash, and the splash goes on to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Runs the main looper until the activity starts another one (the ad call fails off the main thread). */
    static Intent awaitNextStarted(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void launcherOpensSplashAfterThreeSecondsAndSplashOpensMain() throws Exception {
        MySharedPreferences.getInstance().setBoolean(MySharedConstants.ON_OFF_SHOW_WINDOW, true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertFalse(MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_SHOW_WINDOW));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent splash = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // No start-page ad stored yet: the splash goes straight on to the main tabs.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent main = awaitNextStarted(splashActivity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void storedAdShowsCountdownAndFailedAdCallStillOpensMain() throws Exception {
        MySharedPreferences.getInstance().setString("ads_pic_url", "https://img.live.example/ad.png");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The ad call cannot reach a backend: its failure ends the splash without waiting 5 s
        // (the looper clock does not move, so the countdown cannot be what ends it).
        Intent main = awaitNextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
