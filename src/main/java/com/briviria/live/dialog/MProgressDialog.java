/*
 * Non-cancellable loading dialog, created only through createDialog, whose message can be replaced
 * while it is showing.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.R;

/**
 * 上传/发布时的进度框，可随时更新提示文字（例如上传百分比）。
 */
public class MProgressDialog extends Dialog {

    private TextView tvMessage;

    private MProgressDialog(Context context) {
        super(context, R.style.LoadingProgressDialog2);
        setContentView(R.layout.dialog_loading_progress);
        tvMessage = findViewById(R.id.tv_loading_msg);
        // Outside touches and the back key are both ignored, so the owner must call hideDialog
        // when the work finishes.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public static MProgressDialog createDialog(Context context) {
        return new MProgressDialog(context);
    }

    public MProgressDialog setMessage(String message) {
        tvMessage.setText(message);
        // A null or empty message hides the text view rather than leaving a blank line.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public void showDialog() {
        // Calling this while the dialog is already showing does nothing; hideDialog likewise
        // ignores a dialog that is not showing.
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
