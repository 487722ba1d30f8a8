/*
 * Tracks the app's live activities in creation order by registering lifecycle callbacks on the
 * Application, so the last list element is the newest activity still alive. init must run with the
 * Application before the getters return anything. When the last activity is destroyed, a voice
 * room that is still held is exited.
 */
package com.beltavo.voicebase.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.beltavo.voicebase.manage.VoiceRoomManage;

import java.util.ArrayList;

public class ActivityUtils {
    /**
     * Changed only by the lifecycle callbacks; index size - 1 is the newest live activity.
     */
    private static ArrayList<Activity> activities = new ArrayList<>();

    public static void init(Application application) {
        // Drops any activities recorded before this call.
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                // A non-null getRoomInfo() is taken as being in a room, so exitVoiceRoom is
                // skipped when no room was joined.
                if (ListUtils.isEmpty(activities)) {
                    //最后一个页面关闭时退出语音房
                    if (VoiceRoomManage.getInstance().getRoomInfo() != null)
                        VoiceRoomManage.getInstance().exitVoiceRoom();
                }
            }
        });
    }

    /**
     * Returns the newest created activity still alive, which need not be the one in the
     * foreground; null before init or once all are destroyed.
     */
    public static Activity getTopActivity() {
        if (ListUtils.isEmpty(activities)) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * Returns the activity created just before the top one, e.g. with [A, B, C] it returns B; null
     * when fewer than two are alive.
     */
    public static Activity get2Activity() {
        if (ListUtils.getSize(activities) < 2) {
            return null;
        }
        return activities.get(activities.size() - 2);
    }
}
