/*
 * Converts between the server's "yyyy-MM-dd HH:mm:ss" text timestamps, epoch-millisecond values
 * and short display strings for chat and list screens. The string-taking methods parse their input
 * with the shared full-date pattern and then re-format it with a shorter pattern. The long-taking
 * methods format epoch milliseconds directly. All patterns live in static formatter instances
 * shared by every caller, except the minute:second formatter, which is built per call. Parse
 * failures are printed and turned into an empty string or null rather than thrown.
 */
package com.lk.superclub.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间处理类
 *
 */
public class TimeFormatUtils {
    /**
     * Input pattern for every string-taking method below; both this and dateTimeFormat use the
     * same full pattern.
     */
    private static SimpleDateFormat formatYear = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat formatMonth = new SimpleDateFormat("MM月dd日 HH:mm");

    private static SimpleDateFormat monthDayHourMinuteFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * 获取动态聊天时间
     */
    public static String getTimeFormatText(String date) {
        Date date1 = null;
        try {
            // An unparseable string is printed and leaves date1 null, so the method returns null
            // instead of a label.
            date1 = formatYear.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date1 == null) {
            return null;
        }
        Date now = new Date();
        // Negative diff (a timestamp in the future) falls through every branch and yields "刚刚".
        long diff = now.getTime() - date1.getTime();
        long day = diff / (1000 * 60 * 60 * 24);//天
        long hour = diff / (1000 * 60 * 60);//小时
        long min = diff / (1000 * 60);//分钟

        // Strict greater-than checks put exact boundaries in the lower bucket, so exactly 24 hours
        // gives "24小时前" and exactly 7 days gives "7天前". Example: 90 minutes ago gives hour = 1 and
        // "1小时前".
        if (diff > (1000 * 60 * 60 * 24 * 7)) {//大于7天
            return formatMonth.format(date1);
        } else if (diff > (1000 * 60 * 60 * 24)) {
            return day + "天前";
        } else if (diff > 1000 * 60 * 60) {
            return hour + "小时前";
        } else if (diff > (1000 * 60)) {
            return min + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * 获取 月-日 小时:分钟 格式
     */
    public static String getDateAndTime(String date) {
        // Stays empty when parsing fails, so callers get "" rather than null.
        String getTime = "";
        try {
            Date time = formatYear.parse(date);

            getTime = monthDayHourMinuteFormat.format(time);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getTime;
    }


    /**
     * 获取 小时：分钟 格式
     */
    public static String getHourAndMinute(String date) {
        // Stays empty when parsing fails, so callers get "" rather than null.
        String getTime = "";
        try {
            Date time = formatYear.parse(date);

            getTime = hourMinuteFormat.format(time);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getTime;
    }


    /***
     * 时间转化 例：秒转时分秒
     */
    public static String secToTime(String timeStr) {
        String timeString = "";
        String hourString = "";
        String minuteString = "";
        String secondString = "";
        int hour = 0;

        // Non-numeric text is not caught here, so Integer.parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(timeStr)) {
            return "00:00";
        }
        int time = Integer.parseInt(timeStr);

        if (time <= 0)
            return "00:00";
        else {
            int minute = time / 60;
            // Under one hour the result is mm:ss, for example 125 gives "02:05".
            if (minute < 60) {
                int second = time % 60;
                minuteString = unitFormat(minute);
                secondString = unitFormat(second);
                timeString = minuteString + ":" + secondString;
            } else {
                hour = minute / 60;
                // Totals of 360000 seconds or more (100 hours and up) return an empty string.
                if (hour > 99)
                    return "";
                minute = minute % 60;
                // Example: 3725 gives hour 1 and minute 2, so second = 3725 - 3600 - 120 = 5 and
                // the result is "01:02:05".
                int second = time - hour * 3600 - minute * 60;
                hourString = unitFormat(hour);
                minuteString = unitFormat(minute);
                secondString = unitFormat(second);
                timeString = hourString + ":" + minuteString + ":" + secondString;
            }
        }
        return timeString;

    }

    /**
     * 时间格式 小于2位的前面加0
     */
    private static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; negatives and values of two or more digits are left
        // unchanged.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    /***
     * 01-01格式的月日
     */
    public static String getLong2MMDD(long ll) {
        // Zero or negative millis return a fixed placeholder. Other values are formatted in the
        // device's default time zone.
        if (ll<=0){
            return "01-01";
        }
        String getDate = "";

        Date date = new Date(ll);
        getDate = monthDayFormat.format(date);

        return getDate;
    }

    /***
     * 2020-01-01格式的年月日
     */
    public static String getFullDate(long ll) {
        // Zero or negative millis return a fixed placeholder date instead of the epoch.
        if (ll<=0){
            return "2020-01-01";
        }
        String getDate = "";
        Date date = new Date(ll);
        getDate = dateFormat.format(date);
        return getDate;
    }


    /***
     * 2020-01-01 00:00:00格式的年月日时分秒
     */
    public static String getFullDateSS(long ll) {
        String getDate = "";
        // There is no guard here, so 0 formats as the epoch in the local time zone.
        Date date = new Date(ll);
        getDate = dateTimeFormat.format(date);
        return getDate;
    }


    public static String getTimeNoYMDH(long timeMillis){
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("mm:ss", Locale.getDefault());
        // UTC makes the millis read as a duration, not as a wall-clock time. Hours are dropped, so
        // 3725000 ms gives "02:05".
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(timeMillis);
    }



}
