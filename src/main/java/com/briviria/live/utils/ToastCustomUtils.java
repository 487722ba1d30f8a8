package com.briviria.live.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 任务完成提示
 */
public class ToastCustomUtils {

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
