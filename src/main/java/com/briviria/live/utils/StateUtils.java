/*
 * Sets the status bar color and switches its icons between dark and light. setLightStatusBar picks
 * a vendor path by manufacturer: MIUI extra flags, Flyme meizuFlags through reflection, or an OPPO
 * visibility bit below API 23. It then also applies the native API 23 flag. The vendor methods
 * return false on failure, and setLightStatusBar ignores that result.
 */
package com.briviria.live.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具：颜色与亮色（深色文字）模式
 */
public class StateUtils {

    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // Drawing system bar backgrounds and clearing translucent status are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // colorId is a color resource id resolved here, not a color value.
        window.setStatusBarColor(activity.getResources().getColor(colorId));
    }

    /**
     * 设置状态栏文字深色（dark 为 true）或浅色
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            MIUISetStatusBarLightMode(activity, dark);
        } else if (manufacturer.contains("meizu")) {
            setFlymeLightStatusBar(activity, dark);
        } else if (manufacturer.contains("oppo") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setOPPOLightStatusBar(activity, dark);
        }
        // Runs on every device after any vendor call, so API 23 and later also get the native
        // flag; below API 23 it does nothing.
        setAndroidNativeLightStatusBar(activity, dark);
    }

    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The flag is a static field, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. Using the flag as the mask and either the
            // flag or 0 as the value sets or clears only that bit.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Reads the current visibility flags and flips only the light-status-bar bit, so the
            // other flags stay as they were.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static boolean setFlymeLightStatusBar(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // getInt(null) reads the static bit. The bit is then set or cleared in this window's
            // meizuFlags and written back with setAttributes so the window applies it.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setOPPOLightStatusBar(Activity activity, boolean dark) {
        final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        if (dark) {
            vis |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
        } else {
            vis &= ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
        }
        decor.setSystemUiVisibility(vis);
    }
}
