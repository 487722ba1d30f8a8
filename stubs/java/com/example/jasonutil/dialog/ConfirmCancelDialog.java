// Stand-in for the app maker's library "jasonutil": ConfirmCancelDialog (message with 确定/取消).
package com.example.jasonutil.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class ConfirmCancelDialog {

    public interface OnClickListener {
        void onClick();

        void onCancel();
    }

    private final AlertDialog dialog;
    private OnClickListener listener;

    public ConfirmCancelDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage("")
                .setPositiveButton("确定", (d, w) -> {
                    if (listener != null) listener.onClick();
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
    }

    public ConfirmCancelDialog showDialog() {
        dialog.show();
        return this;
    }

    public ConfirmCancelDialog setTvTitle(String title) {
        dialog.setMessage(title);
        return this;
    }

    public ConfirmCancelDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
