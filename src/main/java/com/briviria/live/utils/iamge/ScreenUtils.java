/*
 * Reads screen sizes in pixels: width from the resources' display metrics, real height from the
 * default display including the navigation bar, and status and navigation bar heights from
 * platform dimen resources.
 */
package com.briviria.live.utils.iamge;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 含导航栏的屏幕真实高度
     */
    public static int getRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimen, so 0 is returned instead of looking it
        // up.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
