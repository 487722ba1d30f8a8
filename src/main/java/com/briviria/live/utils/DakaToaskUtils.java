/*
 * Shows a short toast centred on screen, built from the caller's application context.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 打卡结果提示
 */
public class DakaToaskUtils {

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // Centres the toast instead of using the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
