/*
 * A dialog that cannot be cancelled and starts with a spinner and the paying text. Callers either
 * call show() for the waiting state, or chain setTitleStr and setIcon and then call showToast().
 * The result view closes itself 1500 ms after it appears.
 */
package com.briviria.live.ui.mall;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briviria.live.R;

/**
 * 支付中的加载框：show() 显示转圈和“支付中...”；setTitleStr/setIcon 后 showToast() 显示结果，1.5 秒后关闭。
 */
public class PayLoadingDialog extends Dialog {

    private final ProgressBar progressBar;
    private final ImageView ivIcon;
    private final TextView tvTitle;

    public PayLoadingDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_loading);
        // Because it is not cancelable, the back key and outside taps cannot close it. Only
        // dismiss() or showToast's timer close it.
        setCancelable(false);
        progressBar = findViewById(R.id.pb_loading);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("支付中...");
        ivIcon.setVisibility(View.GONE);
    }

    public PayLoadingDialog setTitleStr(String title) {
        tvTitle.setText(title);
        return this;
    }

    public PayLoadingDialog setIcon(int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(View.VISIBLE);
        // Showing a result icon replaces the spinner in the same slot.
        progressBar.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示结果提示，稍后自动关闭
     */
    public void showToast() {
        progressBar.setVisibility(View.GONE);
        show();
        // The delayed dismiss runs on the main looper. The isShowing check skips dismiss if the
        // dialog is already closed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, 1500);
    }
}
