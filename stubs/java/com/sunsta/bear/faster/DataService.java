// Stand-in for the app maker's library "bear": DataService (small data helpers).
package com.sunsta.bear.faster;

import android.text.TextUtils;

public class DataService {
    private static final DataService INSTANCE = new DataService();

    public static DataService getInstance() {
        return INSTANCE;
    }

    /** The value, or the fallback when the value is null, empty or the text "null". */
    public String defaultEmpty(String value, String fallback) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) return fallback;
        return value;
    }
}
