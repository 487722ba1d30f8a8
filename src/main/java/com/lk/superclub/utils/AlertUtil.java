/*
 * Small helpers for user messages: a short toast that can be requested from any thread and reuses
 * one shared Toast object, and a one-button alert dialog built on the given context.
 */
package com.lk.superclub.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lk.superclub.LibManager;

public class AlertUtil {

    /**
     * The single Toast is kept and reused, so a new message replaces the text of the current toast
     * rather than queuing another one behind it.
     */
    private static Toast mToast;

    /**
     * 显示消息
     *
     * @param format
     * @param args
     */
    public static void showToast(final String format, final Object... args) {
        // Posting to the main looper lets callers on worker threads use this, because the Toast is
        // created and changed only on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mToast == null) {
                mToast = Toast.makeText(LibManager.instance, "", Toast.LENGTH_SHORT);
            }
            mToast.setText(String.format(format, args));
            mToast.show();
        });
    }

    public static void showAlertDialog(Context ctx,String msg,String btnTxt,DialogInterface.OnClickListener onClick){
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // The message is set as the dialog title, and no body text is set.
        builder.setTitle(msg);
        builder.setPositiveButton(btnTxt, onClick);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
