// Stand-in for the app maker's library "jasonutil": LogUtil.
package com.example.jasonutil.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String msg) {
        Log.d("LogUtil", String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Push (Umeng) related messages. */
    public static void umlog(String msg) {
        Log.d("umeng", String.valueOf(msg));
    }
}
