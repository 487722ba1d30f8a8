/*
 * Throttles actions with one static timestamp shared by every caller, so a click on one view
 * blocks clicks on any other view within the interval.
 */
package com.beltavo.voicebase.utils;

/**
 * 防重复点击：距上次放行超过间隔时返回 true
 */
public class ClickUtil {

    private static final long DEFAULT_INTERVAL = 500;
    private static long lastTime;

    public static boolean hasExecute() {
        return hasExecute(DEFAULT_INTERVAL);
    }

    public static synchronized boolean hasExecute(long interval) {
        long now = System.currentTimeMillis();
        // Example with an interval of 500: accepted at 1000, rejected at 1300, accepted at 1500; a
        // rejected call leaves lastTime unchanged.
        if (now - lastTime < interval) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
