/*
 * Stores the voice-room user as one JSON string in its own SharedPreferences file, serialized and
 * parsed with GsonTool. clearUserInfo removes only that key, after which getUserInfo returns null.
 */
package com.briviria.live.utils;

import android.content.Context;

import com.beltavo.voicebase.model.UserInfo;
import com.briviria.live.base.MyApp;

/**
 * 语音房 SDK 的登录用户，以 json 保存在 SharedPreferences 中
 */
public class VoiceUserUtils {

    private static final String SP_NAME = "voice_user";
    private static final String KEY = "user_info";

    public static void setUserInfo(UserInfo userInfo) {
        MyApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY, GsonTool.bean2Json(userInfo)).apply();
    }

    /**
     * 没有保存时返回 null
     */
    public static UserInfo getUserInfo() {
        String json = MyApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY, null);
        // Only a missing key short-circuits to null here; anything stored is handed to GsonTool.
        return json == null ? null : GsonTool.json2Bean(json, UserInfo.class);
    }

    public static void clearUserInfo() {
        MyApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(KEY).apply();
    }
}
