/*
 * Shows a confirmation before a gift is sent, built on ConfirmDialog with a fixed title and fixed
 * button texts. Both public entry points pass the same arguments to show, so they display the same
 * dialog.
 */
package com.briviria.live.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 赠送“穿云箭”前的确认提示。
 */
public class CYJDialogUtil {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * 底部（竖屏）样式：确定 / 取消。
     */
    public static void normalDialog(AppCompatActivity activity, String content, OnConfirmListener listener) {
        show(activity, content, listener, View.VISIBLE);
    }

    /**
     * 居中（横屏）样式：同一提示。
     */
    public static void centerDialogTips(AppCompatActivity activity, String content, OnConfirmListener listener) {
        show(activity, content, listener, View.VISIBLE);
    }

    private static void show(AppCompatActivity activity, String content, OnConfirmListener listener, int cancelVisible) {
        // A null or finishing activity gets no dialog, and the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, "温馨提示", content);
        dialog.setConfirmStr("赠送");
        dialog.setCancelStr("取消");
        dialog.setVisible(cancelVisible);
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            // Cancel only closes the dialog, which ConfirmDialog does after this callback returns.
            @Override
            public void onCancel() {
            }
        });
        dialog.showDialog();
    }
}
