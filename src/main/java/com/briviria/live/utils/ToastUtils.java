/*
 * Shows short toasts through the application context, either at the default position or centered.
 * A null context or a null or empty message shows nothing.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 吐司工具
 */
public class ToastUtils {

    /**
     * The application context is used so the toast does not hold onto the caller's activity.
     */
    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 屏幕中间显示
     */
    public static void showInCenter(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
