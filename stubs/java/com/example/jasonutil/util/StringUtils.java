// Stand-in for the app maker's library "jasonutil": StringUtils.
package com.example.jasonutil.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** Null, empty, or the text "null". */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
    }
}
