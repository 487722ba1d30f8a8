/*
 * Status-bar helpers that toggle the light-status-bar flag and read the status bar height from
 * system resources.
 */
package com.beltavo.voicebase.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * 状态栏
 */
public class BarUtils {

    /** 状态栏文字深色(isLightMode=true)或浅色 */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (activity == null || activity.getWindow() == null) return;
        View decorView = activity.getWindow().getDecorView();
        // Reading the current flags first and then setting or clearing one bit keeps the other
        // system UI flags intact.
        int vis = decorView.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimension; otherwise the height
        // is in pixels.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
