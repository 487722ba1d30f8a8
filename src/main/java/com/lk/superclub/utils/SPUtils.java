/*
 * Typed wrapper over the private "super_club" SharedPreferences file, read through a lazily built
 * singleton that takes its Context from LibManager.instance. Missing keys give "" for strings, -1
 * for int and long, and false unless a default is passed for booleans. The user is stored as one
 * Gson JSON string under USER_INFO; each getter parses it again, and the update methods read it,
 * change one field and write the whole object back.
 */
package com.lk.superclub.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lk.superclub.LibManager;
import com.lk.superclub.model.UserInfo;

public class SPUtils {

    public static final String USER_INFO = "user_info";
    public static final String IS_SOUND = "is_sound";
    public static final String IS_SOUND_NUMBER = "is_sound_number";
    public static final String RENEW_RTM_TOKEN = "renew_rtm_token";

    private static final String FILE_NAME = "super_club";


    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile SPUtils instance = null;

    private SharedPreferences mSp;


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

    private SPUtils() {
        // LibManager.instance must be set before the first getInstance call.
        mSp = LibManager.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after sees the new value.
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return mSp.getString(key, "");
    }


    public void setInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return mSp.getInt(key, -1);
    }

    public void setLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return mSp.getLong(key, -1);
    }

    public void setBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    public void setUserInfo(String userInfo) {
        setString(USER_INFO, userInfo);
    }

    public UserInfo getUserInfo() {
        String userInfo = mSp.getString(USER_INFO, "");
        // With nothing stored the string is empty, which Gson parses to null; that is why callers
        // check for null.
        return new Gson().fromJson(userInfo, UserInfo.class);
    }

    public String getUserId() {
        // Parses the stored JSON twice per call, once for the check and once for the id.
        return getUserInfo() != null ? getUserInfo().getId() : "";
    }

    public String getRelevancePlatformId() {
        return getUserInfo() != null ? getUserInfo().getRelevancePlatformId() : "";
    }

    /**
     * Compares with the relevance platform id, not the user id; TextUtils.equals also treats two
     * nulls as equal.
     */
    public static boolean isMyself(String userId) {
        String curId = SPUtils.getInstance().getRelevancePlatformId();
        return TextUtils.equals(userId, curId);
    }

    public void updateCoin(long coin) {
        UserInfo userInfo = getUserInfo();
        // With no stored user the update is skipped.
        if (userInfo != null) {
            userInfo.setCoin(coin);
            setUserInfo(new Gson().toJson(userInfo));
        }
    }

    public void updateRtmToken(String token) {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setRtmToken(token);
            setUserInfo(new Gson().toJson(userInfo));
        }
    }

    public void updateUserAgreement(String userAgreement) {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setUserAgreement(userAgreement);
            setUserInfo(new Gson().toJson(userInfo));
        }
    }
}
