/*
 * Lets the host app open its login screen from a context.
 */
package com.beltavo.voicebase.callback;

import android.content.Context;

/**
 * 需要登录时打开接入方的登录页面
 */
public interface NeedLoginCallback {

    void onNeedLogin(Context context);
}
