/*
 * Builds and shows a ConfirmDialog with fixed texts and forwards only the confirm tap to the
 * caller's listener; cancel just closes it.
 */
package com.briviria.live.dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 宝石不足时的提示框，确定后由调用方去兑换。
 */
public class DiamondShortageDialogUtil {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static void normalDialog(AppCompatActivity activity, OnConfirmListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // setBtnConfirm returns the dialog itself, so construction and the confirm text fit in one
        // assignment.
        ConfirmDialog dialog = new ConfirmDialog(activity, "宝石不足", "您的宝石不足，是否立即去兑换").setBtnConfirm("立即兑换");
        dialog.setCancelStr("取消");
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
