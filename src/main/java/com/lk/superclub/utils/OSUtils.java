/*
 * System helpers: check whether a service with a given class name is running, and check or request
 * the overlay permission that floating windows need.
 */
package com.lk.superclub.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * 系统相关：服务是否在运行、悬浮窗权限
 */
public class OSUtils {

    /**
     * Request code passed to startActivityForResult, so the calling activity can tell this result
     * apart in onActivityResult.
     */
    public static final int REQUEST_FLOAT_PERMISSION = 1010;

    /**
     * className is the service's fully qualified name.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only the first 200 running services are scanned; a match further down the list is not
        // found.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(200);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The class name must match exactly, package included.
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有悬浮窗权限
     */
    public static boolean checkPermission(Context context) {
        // The overlay permission is granted at runtime only from API 23; below that this always
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 跳转到悬浮窗权限设置页
     */
    public static void showFloatPermision(Activity activity) {
        AlertUtil.showToast("请开启悬浮窗权限");
        // Below API 23 only the toast shows and no settings page opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_FLOAT_PERMISSION);
        }
    }
}
