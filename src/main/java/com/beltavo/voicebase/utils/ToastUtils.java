/*
 * Shows toasts on the main thread from any thread, keeping one shared Toast so that a new message
 * cancels the one still on screen.
 */
package com.beltavo.voicebase.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.beltavo.voicebase.VoiceApplication;

/**
 * Toast 提示
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void toastS(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void toastL(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence msg, int duration) {
        // Empty or null messages, and calls made while there is no application, are dropped
        // silently.
        if (TextUtils.isEmpty(msg) || VoiceApplication.getInstance().getApplication() == null) return;
        Runnable runnable = () -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(VoiceApplication.getInstance().getApplication(), msg, duration);
            toast.show();
        };
        // On the main thread the toast is shown at once; from any other thread it is posted to the
        // main-looper handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
