/*
 * Static helper that shows a ConfirmDialog titled "提示" with "取消" and "确定" labels, and reports only
 * the confirm tap back to the caller.
 */
package com.briviria.live.dialog;

import android.app.Activity;

/**
 * 取消关注等操作前的通用确认框。
 */
public class MDialogUtil {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static void normalDialog(Activity activity, String content, OnConfirmListener listener) {
        // A null or finishing activity makes the call return without showing anything, and the
        // listener is then never invoked.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, "提示", content);
        dialog.setCancelStr("取消");
        dialog.setConfirmStr("确定");
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.showDialog();
    }
}
