/*
 * Logs through android.util.Log only while the public DEBUG flag is true; the voice_ methods and
 * the plain ones write the same way under the fixed tag.
 */
package com.beltavo.voicebase.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static final String TAG = "VoiceSDK";
    public static boolean DEBUG = true;

    public static void voice_i(String msg) {
        // String.valueOf logs a null message as the text "null".
        if (DEBUG) Log.i(TAG, String.valueOf(msg));
    }

    public static void voice_e(String msg) {
        if (DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (DEBUG) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }
}
