/*
 * Shows a message on a transparent window and closes itself. Set the text with setContentStr, then
 * call showToast, which shows the dialog and posts a delayed dismiss to the main looper.
 */
package com.beltavo.voicesdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.beltavo.voicesdk.R;

/**
 * 赠送/购买成功的提示，显示 2 秒后自动消失
 */
public class GiveSuccessDialog extends Dialog {

    private static final long SHOW_TIME = 2000;
    private final TextView contentView;

    public GiveSuccessDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_give_success_vs);
        if (getWindow() != null) {
            // Color 0 is fully transparent, so only the layout's own drawing is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        contentView = findViewById(R.id.dgs_tv_content);
    }

    public void setContentStr(String content) {
        contentView.setText(content);
    }

    /** 显示并在 2 秒后关闭 */
    public void showToast() {
        show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The check skips dismiss when the dialog was already closed within the 2 seconds.
            if (isShowing()) {
                dismiss();
            }
        }, SHOW_TIME);
    }
}
