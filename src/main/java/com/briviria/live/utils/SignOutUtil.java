/*
 * Keeps the login flag, user id, token and anchor flag in one private SharedPreferences file,
 * reopened through the application instance on each call. Setters write with apply, so a read
 * right after a write in the same process already sees the new value, though the disk copy may
 * lag. signOut wipes the whole file and posts event 7 on the default EventBus.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.briviria.live.base.MyApp;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录状态：是否登录、用户 id、token、是否主播，保存在 SharedPreferences 中
 */
public class SignOutUtil {

    private static final String SP_NAME = "sign_out_util";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IS_KING = "is_king";

    private static SharedPreferences sp() {
        return MyApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getIsLogin() {
        return sp().getBoolean(KEY_LOGIN, false);
    }

    public static void setLogin(boolean login) {
        sp().edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * 未登录时为空串
     */
    public static String getUserId() {
        return sp().getString(KEY_USER_ID, "");
    }

    public static void setUserId(String userId) {
        sp().edit().putString(KEY_USER_ID, userId).apply();
    }

    public static String getToken() {
        return sp().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        sp().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * 是否主播（1 是）
     */
    public static boolean getIsKing() {
        // Only a stored 1 counts as anchor; the unset default 0 and any other number read as
        // false.
        return sp().getInt(KEY_IS_KING, 0) == 1;
    }

    public static void setIsKing(int isKing) {
        sp().edit().putInt(KEY_IS_KING, isKing).apply();
    }

    /**
     * 退出登录：清除登录状态、用户 id、token 和主播标记，并通知各页面（事件 7）切换为未登录
     */
    public static void signOut() {
        // clear removes every key in this file, so a key added here later is wiped too. Afterwards
        // the getters return false, empty strings and non-anchor.
        sp().edit().clear().apply();
        EventBus.getDefault().post(new MessageEvent(7));
    }
}
