// Stand-in for EasyFloat: PermissionUtils (the overlay permission).
package com.lzf.easyfloat.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PermissionUtils {
    public static boolean checkPermission(Context context) {
        // Below Android 6 this stub always answers true, while EasyFloat checks vendor-specific
        // permissions on some ROMs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return Settings.canDrawOverlays(context);
    }
}
