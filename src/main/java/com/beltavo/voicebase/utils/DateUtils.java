/*
 * Formats a duration in seconds as a clock string, adding an hours field only when there is at
 * least one hour.
 */
package com.beltavo.voicebase.utils;

import java.util.Locale;

/**
 * 时间格式
 */
public class DateUtils {

    /** 秒数转为 mm:ss，满一小时为 HH:mm:ss */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) seconds = 0;
        // Example: 3725 gives h=1, m=2, s=5 and "01:02:05", while 125 gives "02:05" and a negative
        // input prints "00:00".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
