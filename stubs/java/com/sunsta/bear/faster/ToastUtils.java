// Stand-in for the app maker's library "bear": ToastUtils.
package com.sunsta.bear.faster;

import android.content.Context;
import android.widget.Toast;

import com.sunsta.bear.AnApplication;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSelfToast(String msg) {
        Toast.makeText(AnApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
