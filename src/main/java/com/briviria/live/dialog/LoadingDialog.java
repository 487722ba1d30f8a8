/*
 * Passes a confirm dialog described by LoadingConfig to the library's LoadingDialog and adapts its
 * two button callbacks to this class's listeners, skipping any listener that is null.
 */
package com.briviria.live.dialog;

import android.app.Activity;

import com.sunsta.bear.config.LoadingConfig;

/**
 * 按 LoadingConfig 显示的确认框，交给 sunsta 库的 LoadingDialog 绘制。
 */
public class LoadingDialog {

    public interface OnConfirmListener {
        void onConfirm(Object view);
    }

    public interface OnCancelListener {
        void onCancel(Object view);
    }

    public static void showConfimDialog(Activity activity, LoadingConfig config, OnConfirmListener onConfirm, OnCancelListener onCancel) {
        // The library's callback argument is passed on unchanged as an Object.
        com.sunsta.bear.faster.LoadingDialog.showConfimDialog(activity, config,
                v -> {
                    if (onConfirm != null) {
                        onConfirm.onConfirm(v);
                    }
                },
                v -> {
                    if (onCancel != null) {
                        onCancel.onCancel(v);
                    }
                });
    }
}
