/*
 * Throttles clicks app-wide with one shared timestamp, letting a click through only when enough
 * time has passed since the last click let through.
 */
package com.briviria.live.utils;

/**
 * 防止重复点击
 */
public class ClickUtil {

    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距上次被放行的点击超过 500ms 时返回 true
     */
    public static boolean hasExecute() {
        return hasExecute(DEFAULT_INTERVAL);
    }

    public static boolean hasExecute(long interval) {
        long now = System.currentTimeMillis();
        // Rejected clicks don't move the timestamp: with 500 ms, clicks at 0, 300 and 600 pass,
        // fail and pass.
        if (now - lastClickTime >= interval) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
