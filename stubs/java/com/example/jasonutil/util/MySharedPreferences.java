// Stand-in for the app maker's library "jasonutil": MySharedPreferences (values kept in SharedPreferences).
package com.example.jasonutil.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Needs the app context once: {@link #init(Context)} (e.g. from Application.onCreate); without it the
 * context of bear's AnApplication is taken.
 */
public class MySharedPreferences {
    private static final String NAME = "jasonutil_sp";
    private static final MySharedPreferences INSTANCE = new MySharedPreferences();
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static MySharedPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        Context c = appContext != null ? appContext : com.sunsta.bear.AnApplication.getApplication();
        if (c == null) throw new IllegalStateException("MySharedPreferences.init(Context) was not called");
        return c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) { return sp().getString(key, ""); }
    public void setString(String key, String value) { sp().edit().putString(key, value).apply(); }
    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }
    public void setBoolean(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }
    public int getInteger(String key) { return sp().getInt(key, 0); }
    public void setInteger(String key, int value) { sp().edit().putInt(key, value).apply(); }
    public long getLong(String key) { return sp().getLong(key, 0L); }
    public void setLong(String key, long value) { sp().edit().putLong(key, value).apply(); }
}
