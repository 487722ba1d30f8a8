// Stand-in for the app maker's library "jasonutil": ActivityManage (list of open activities).
package com.example.jasonutil.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityManage {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityManage() {
    }

    public static void addActivity(Activity activity) {
        if (!ACTIVITIES.contains(activity)) ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static void finishAll() {
        for (Activity a : new ArrayList<>(ACTIVITIES)) {
            if (!a.isFinishing()) a.finish();
        }
        ACTIVITIES.clear();
    }
}
