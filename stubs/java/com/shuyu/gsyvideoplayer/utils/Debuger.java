// Stand-in for GSYVideoPlayer: Debuger.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";
    private static boolean debug;

    public static void enable() { debug = true; }
    public static void disable() { debug = false; }

    public static void printfLog(String log) {
        if (debug) Log.i(TAG, String.valueOf(log));
    }
}
