/*
 * Static helper that shows a ConfirmDialog titled "提示" with a "重新扫码" confirm label and forwards
 * only that confirm tap to the caller; a null or finishing activity shows nothing.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 二维码失效提示，确定后由调用方重新扫码。
 */
public class QrcodeExpiredialogUtil {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static void normalDialog(Activity activity, String content, OnConfirmListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, "提示", content);
        dialog.setConfirmStr("重新扫码");
        dialog.setVisible(View.GONE);
        // Outside touches do not close it; unlike MDialogUtil, no cancel label is set here.
        dialog.setCanceledOnTouchOutside(false);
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
