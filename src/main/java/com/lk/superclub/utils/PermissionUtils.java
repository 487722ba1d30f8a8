/*
 * Reports whether the user allows notifications for this app, through NotificationManagerCompat so
 * it works across API levels.
 */
package com.lk.superclub.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 权限检查
 */
public class PermissionUtils {

    /**
     * 通知是否开启
     */
    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
