/*
 * A confirm dialog whose texts may be set before or after it is shown. Setters store fields and
 * call bindViews, which applies them once onCreate has found the views. Each button dismisses the
 * dialog first and then calls its listener. An optional timer is started by show, stopped by
 * dismiss, counts down on the cancel button, and on expiry acts like a cancel click.
 */
package com.lk.superclub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.supperclub.lib_chatroom.R;

/**
 * 通用确认框：标题、内容、取消与确定。setTimer 时取消按钮显示倒计时，到时自动取消。
 */
public class CustomDialog extends Dialog {

    private String mTitle;
    private String mMessage;
    private String mConfirmText;
    private boolean isHideCancel;
    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;
    /**
     * Zero means no timer: show builds one only when this value is positive.
     */
    private long mMillisInFuture;
    private long mCountDownInterval;
    /**
     * Non-null only while a countdown runs for the current showing.
     */
    private CountDownTimer mTimer;
    private TextView tvTitle, tvMessage, tvConfirm, tvCancel;

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public CustomDialog(@NonNull Context context, String message) {
        this(context);
        mMessage = message;
    }

    public CustomDialog(@NonNull Context context, String title, String message) {
        this(context);
        mTitle = title;
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_lk);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_msg);
        tvConfirm = findViewById(R.id.tv_dialog_confirm);
        tvCancel = findViewById(R.id.tv_dialog_cancel);
        bindViews();
        tvConfirm.setOnClickListener(v -> {
            // Dismissing before calling the listener also cancels any running timer, so the timer
            // cannot fire a cancel after a confirm.
            dismiss();
            if (mConfirmListener != null) {
                mConfirmListener.onClick(v);
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
        });
    }

    private void bindViews() {
        // The views are null before onCreate. The stored values are applied when onCreate calls
        // this method.
        if (tvTitle == null) {
            return;
        }
        // A null or empty title hides the title row. The message is set as given, even when null.
        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        tvTitle.setText(mTitle);
        tvMessage.setText(mMessage);
        // Without custom text, the confirm button keeps the text from the layout.
        if (!TextUtils.isEmpty(mConfirmText)) {
            tvConfirm.setText(mConfirmText);
        }
        tvCancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title) {
        mTitle = title;
        bindViews();
    }

    public void setMessage(String message) {
        mMessage = message;
        bindViews();
    }

    public void setConfirmText(String text) {
        mConfirmText = text;
        bindViews();
    }

    public void hideCancel(boolean hide) {
        isHideCancel = hide;
        bindViews();
    }

    public void setOnConfirmClick(View.OnClickListener listener) {
        mConfirmListener = listener;
    }

    public void setOnCancelClick(View.OnClickListener listener) {
        mCancelListener = listener;
    }

    /**
     * 倒计时结束视为取消
     */
    public void setTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
    }

    @Override
    public void show() {
        super.show();
        // The null check stops a second show from starting a parallel timer. dismiss clears the
        // timer, so showing the dialog again starts a fresh countdown of the full length.
        if (mMillisInFuture > 0 && mTimer == null) {
            mTimer = new CountDownTimer(mMillisInFuture, mCountDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvCancel != null) {
                        // Seconds are truncated: 9400 ms left shows 9.
                        tvCancel.setText(getContext().getString(R.string.cancel_countdown_lk, millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    // Skips the cancel path if the dialog is no longer showing.
                    if (isShowing()) {
                        dismiss();
                        if (mCancelListener != null) {
                            // The cancel listener receives the cancel button, as if it had been
                            // clicked.
                            mCancelListener.onClick(tvCancel);
                        }
                    }
                }
            };
            mTimer.start();
        }
    }

    @Override
    public void dismiss() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.dismiss();
    }
}
