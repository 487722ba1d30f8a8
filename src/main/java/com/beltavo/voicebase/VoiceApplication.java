/*
 * Holds one process-wide Application reference, set by init or found on first access.
 */
package com.beltavo.voicebase;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 持有接入方的 Application。接入方应在 Application.onCreate 中调用 init(this)；
 * 未调用时取当前进程的 Application。
 */
public class VoiceApplication {

    private static final VoiceApplication instance = new VoiceApplication();

    private Application application;

    private VoiceApplication() {
    }

    public static VoiceApplication getInstance() {
        return instance;
    }

    public static void init(Application application) {
        instance.application = application;
    }

    @SuppressLint("PrivateApi")
    public Application getApplication() {
        // This falls back to ActivityThread.currentApplication through reflection and caches the
        // result. If that fails, the trace is printed, null is returned and the lookup is retried
        // on the next call.
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return application;
    }
}
