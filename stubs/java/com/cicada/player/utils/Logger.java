// Stand-in for the Aliyun player SDK's logger (com.cicada.player.utils.Logger).
package com.cicada.player.utils;

import android.content.Context;
import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();
    private static boolean consoleLog = true;

    public static Logger getInstance(Context context) {
        return INSTANCE;
    }

    public void enableConsoleLog(boolean enable) {
        consoleLog = enable;
    }

    public static void e(String tag, String msg) {
        if (consoleLog) Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (consoleLog) Log.d(tag, String.valueOf(msg));
    }
}
