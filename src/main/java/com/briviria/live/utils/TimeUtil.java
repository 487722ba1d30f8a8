/*
 * Formats millisecond timestamps with caller-given or fixed patterns in the China locale, and
 * turns past timestamps into relative phrases. Each call builds a new SimpleDateFormat, and the
 * timestamp helpers all route through getTime.
 */
package com.briviria.live.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间戳均为毫秒
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String getTime(long timestamp, String pattern) {
        // No time zone is set, so the device's default zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 刚刚 / x分钟前 / x小时前 / x天前 / 日期
     */
    public static String getTimeFormatText(long timestamp) {
        // Example: a timestamp 90 minutes ago gives a diff of 5,400,000 ms, which is under a day,
        // so 5,400,000 / HOUR = 1 and the result is 1小时前. A future timestamp gives a negative diff
        // and shows 刚刚; 30 days or more shows the date.
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return getTime(timestamp, "yyyy-MM-dd");
    }

    public static String timestampToStr(long timestamp, String pattern) {
        return getTime(timestamp, pattern);
    }

    public static String timestampToStr1(long timestamp) {
        return getTime(timestamp, "yyyy-MM-dd");
    }

    public static String timestampToStr2(long timestamp) {
        return getTime(timestamp, "yyyy-MM-dd");
    }

    public static String getYMDHMS(long timestamp) {
        return getTime(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    public static String dateToStr(Date date) {
        return dateToStr(date, "yyyy-MM-dd HH:mm");
    }

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    public static String timeStamp2Date(long timestamp, String pattern) {
        return getTime(timestamp, pattern);
    }

    public static String getHourAndMin(long timestamp) {
        return getTime(timestamp, "HH:mm");
    }

    /**
     * Returns null when the text does not match the pattern, so callers must check. Default
     * lenient parsing rolls out-of-range fields over, for example month 13 into the next year.
     */
    public static Date strToDate(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
