/*
 * Lazily created singleton over one private SharedPreferences file; every write goes through a
 * fresh editor committed with apply.
 */
package com.beltavo.voicebase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltavo.voicebase.VoiceApplication;

/**
 * 语音SDK本地存储
 */
public class SPUtils {

    private static final String SP_NAME = "voice_sdk_sp";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        // VoiceApplication must already hold an application on the first getInstance call, since
        // the file is opened here.
        sp = VoiceApplication.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        // A missing key yields an empty string, not null.
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
