package com.briviria.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briviria.live.utils.SignOutUtil;

import java.util.function.BooleanSupplier;

/** Test support: sign a user in, and wait for the failed calls (no backend: hosts do not resolve) to come back. */
public final class Net {

    private Net() {
    }

    /** Signs user uid in with a token, as a login does. */
    public static void login(String uid) {
        SignOutUtil.setLogin(true);
        SignOutUtil.setUserId(uid);
        SignOutUtil.setToken("token-" + uid);
    }

    /** Taps a view as the user does: the tap, then what it posts (ButterKnife re-enables taps by a post). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for ms milliseconds, letting failed calls come back. */
    public static void settle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Runs the main looper until done holds (answers come back from OkHttp threads); false after 15 s. */
    public static boolean waitFor(BooleanSupplier done) {
        return waitFor(done, 15000);
    }

    private static boolean waitFor(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
