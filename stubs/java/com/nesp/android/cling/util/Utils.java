// Stand-in for the cling (DLNA) utilities of com.nesp: Utils.
package com.nesp.android.cling.util;

import java.util.Locale;

public class Utils {
    /** Milliseconds as "HH:mm:ss". */
    public static String getStringTime(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }
}
