/*
 * Opens the system share chooser for a plain-text message, doing nothing when the context is null.
 */
package com.beltavo.voicebase.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 系统意图
 */
public class IntentUtils {

    /** 系统分享文字 */
    public static void startShareIntent(Context context, String text) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "分享");
        if (!(context instanceof android.app.Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
