// Stand-in for the app maker's library "bear": SPUtils (values kept in SharedPreferences).
package com.sunsta.bear.faster;

import android.content.Context;
import android.content.SharedPreferences;

import com.sunsta.bear.AnApplication;

public class SPUtils {
    private static final String NAME = "bear_sp";
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return AnApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) { sp().edit().putString(key, value).apply(); }
    public String getString(String key) { return getString(key, ""); }
    public String getString(String key, String def) { return sp().getString(key, def); }
    public void putBoolean(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }
    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }
    public void putLong(String key, long value) { sp().edit().putLong(key, value).apply(); }
    public long getLong(String key) { return getLong(key, -1L); }
    public long getLong(String key, long def) { return sp().getLong(key, def); }
    public void putFloat(String key, float value) { sp().edit().putFloat(key, value).apply(); }
    public float getFloat(String key, float def) { return sp().getFloat(key, def); }
    public void putInt(String key, int value) { sp().edit().putInt(key, value).apply(); }
    public int getInt(String key, int def) { return sp().getInt(key, def); }
    public void remove(String key) { sp().edit().remove(key).apply(); }
}
