// Stand-in for the app maker's library "bear": LoadingDialog (confirm dialog built from a LoadingConfig).
package com.sunsta.bear.faster;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.sunsta.bear.config.LoadingConfig;

public final class LoadingDialog {
    private LoadingDialog() {
    }

    /** Answer of one button of the dialog. */
    public interface DialogListener {
        void onClick(boolean clicked);
    }

    /** Left button: cancel, answers {@code cancel}; right button: answers {@code confirm}. */
    public static AlertDialog showConfimDialog(Context context, LoadingConfig config, DialogListener cancel, DialogListener confirm) {
        String right = config.getRightBtnText() == null ? "确定" : config.getRightBtnText();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setMessage(config.getContent() == null ? null : Html.fromHtml(config.getContent()))
                .setCancelable(config.isCancelable())
                .setNegativeButton("取消", (d, w) -> {
                    if (cancel != null) cancel.onClick(true);
                })
                .setPositiveButton(Html.fromHtml(right), (d, w) -> {
                    if (confirm != null) confirm.onClick(true);
                })
                .create();
        dialog.show();
        return dialog;
    }
}
