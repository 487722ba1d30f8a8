/*
 * Counts down on a TextView in minutes and seconds, then clears the text and calls the listener's
 * onShow. The caller starts it with the inherited start(), and either the view or the listener may
 * be null.
 */
package com.lk.games.sdk.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 活动开始倒计时：在文本框显示 mm:ss，结束时回调 onShow
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;
    private final CountDownOnListener mListener;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, CountDownOnListener listener) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTextView != null) {
            // Seconds are truncated: 125999 ms left gives 125 s, shown as 02:05, and anything
            // under one second shows 00:00. %02d is only a minimum width, so 6000 s shows 100:00.
            long seconds = millisUntilFinished / 1000;
            mTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    @Override
    public void onFinish() {
        if (mTextView != null) {
            mTextView.setText("");
        }
        if (mListener != null) {
            mListener.onShow();
        }
    }

    public interface CountDownOnListener {
        void onShow();
    }
}
