/*
 * Reports screen sizes in pixels. The app-area values come from the system display metrics, and
 * the real-size values ask the default display through the window manager, falling back to the
 * app-area values when no application or window manager is available.
 */
package com.beltavo.voicebase.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.beltavo.voicebase.VoiceApplication;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /** 应用可用区域的宽 */
    public static int getAppScreenWidth() {
        // The system display metrics can leave out system bars, so this can be smaller than
        // getScreenWidth.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** 应用可用区域的高 */
    public static int getAppScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** 屏幕实际宽 */
    public static int getScreenWidth() {
        Point point = getRealSize();
        return point == null ? getAppScreenWidth() : point.x;
    }

    /** 屏幕实际高 */
    public static int getScreenHeight() {
        Point point = getRealSize();
        return point == null ? getAppScreenHeight() : point.y;
    }

    /**
     * Returns null when there is no application or window manager, which the public getters take
     * as the signal to fall back.
     */
    private static Point getRealSize() {
        if (VoiceApplication.getInstance().getApplication() == null) return null;
        WindowManager wm = (WindowManager) VoiceApplication.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return null;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
