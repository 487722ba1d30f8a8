/*
 * Tracks whether the app is visible and in the foreground by counting activity lifecycle callbacks
 * in static counters that all instances share. Visible means started > stopped, and foreground
 * means resumed > paused. When the last visible activity stops outside a configuration change, the
 * move to background is reported once through TaskStateUploadUtils, and the next activity start
 * reports the return. Callbacks only arrive once an instance is registered with the Application.
 */
package com.briviria.live.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * 用于任务状态上报
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;
    /**
     * Set when the background report is sent, so each trip to background and back is reported only
     * once.
     */
    private static boolean isInBackground;

    /**
     * When switching activities, the old one pauses before the new one resumes, so this is briefly
     * false even while the app stays in front.
     */
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }


    @Override
    public void onActivityStarted(Activity activity) {
        ++started;

        // Starts false, so the first launch reports nothing. After a return, e.g. started 2 and
        // stopped 1, the app is visible and the return is reported.
        if (isInBackground&&isApplicationVisible()){
            isInBackground=false;
            TaskStateUploadUtils.whenBackGroundToforeGround();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
        Log.w("test", "application is in foreground: " + (resumed > paused));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
        Log.w("test", "application is visible: " + (started > stopped));
        // Reports background once, when no activity is visible and the stop is not part of a
        // configuration change that recreates the activity.
        if (!isInBackground && !isApplicationVisible() && !activity.isChangingConfigurations()) {
            isInBackground=true;
            TaskStateUploadUtils.whenAppTurnBackGround();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * A new activity starts before the old one stops, so moving between activities in the app
     * keeps this true.
     */
    public static boolean isApplicationVisible() {
        return started > stopped;
    }


}
