// Stand-in for the app maker's library "bear": DoubleUtils (guards against double clicks).
package com.sunsta.bear.immersion;

import android.os.SystemClock;

public final class DoubleUtils {
    private static final long INTERVAL = 500;
    private static long lastClick;

    private DoubleUtils() {
    }

    /** True when called again within 500 ms of the last call. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < INTERVAL;
        lastClick = now;
        return fast;
    }
}
