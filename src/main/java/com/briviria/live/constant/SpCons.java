/*
 * Stores and reads int, boolean and long values under string keys in one private preferences file
 * named by SP_NAME, with each helper fetching that file again through sp. Writes go through apply,
 * so the next read sees the new value at once while the disk write finishes in the background. A
 * missing int or long key reads as 0, and a missing boolean reads as true.
 */
package com.briviria.live.constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的 SharedPreferences 读写
 */
public class SpCons {

    private static final String SP_NAME = "sp_cons";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanDefaultTrue(Context context, String key) {
        return sp(context).getBoolean(key, true);
    }

    public static void setLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }
}
