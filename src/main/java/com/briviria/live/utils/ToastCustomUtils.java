/*
 * Shows a long toast centered on screen, parsing msg as HTML so tags such as font color style the
 * text.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 任务完成提示（msg 为 HTML，如奖励数字的颜色）
 */
public class ToastCustomUtils {

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), Html.fromHtml(msg), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
