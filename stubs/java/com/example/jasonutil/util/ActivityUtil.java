// Stand-in for the app maker's library "jasonutil": ActivityUtil.
package com.example.jasonutil.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class ActivityUtil {
    private ActivityUtil() {
    }

    /** True when the context is an activity that is neither finishing nor destroyed. */
    public static boolean isActivityOnTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True when a process of this app runs. */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName != null && p.processName.startsWith(context.getPackageName())) return true;
        }
        return false;
    }
}
