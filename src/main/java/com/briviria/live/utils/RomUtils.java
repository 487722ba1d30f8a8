/*
 * Picks a light-status-bar mechanism from the device manufacturer and API level. A manufacturer
 * containing "xiaomi" or "meizu" is matched first, then API 23 or later gives the native type, and
 * anything else gives none.
 */
package com.briviria.live.utils;

import android.os.Build;

/**
 * 判断可用的亮色状态栏实现
 */
public class RomUtils {

    public static final int AVAILABLE_ROM_TYPE_MIUI = 1;
    public static final int AVAILABLE_ROM_TYPE_FLYME = 2;
    public static final int AVAILABLE_ROM_TYPE_ANDROID_NATIVE = 3;
    public static final int AVAILABLE_ROM_TYPE_NONE = 0;

    public static int getLightStatusBarAvailableRomType() {
        // A null manufacturer becomes an empty string, so both contains checks fail and only the
        // API-level test decides.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return AVAILABLE_ROM_TYPE_MIUI;
        }
        if (manufacturer.contains("meizu")) {
            return AVAILABLE_ROM_TYPE_FLYME;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return AVAILABLE_ROM_TYPE_ANDROID_NATIVE;
        }
        return AVAILABLE_ROM_TYPE_NONE;
    }
}
