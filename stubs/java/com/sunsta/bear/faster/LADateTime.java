// Stand-in for the app maker's library "bear": LADateTime (date and time helpers).
package com.sunsta.bear.faster;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LADateTime {
    private static final LADateTime INSTANCE = new LADateTime();

    public static LADateTime getInstance() {
        return INSTANCE;
    }

    /** Milliseconds since the epoch. */
    public long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    public Date getCurrentDate() {
        return new Date();
    }

    public String getCurrentTimeInString(String pattern) {
        return format(new Date(), pattern);
    }

    public String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
