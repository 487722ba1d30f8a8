/*
 * Two-button dialog whose taps are only forwarded to FlowRemindDialogListener; neither button
 * dismisses it, so the listener has to close it.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;

import com.briviria.live.R;

/**
 * 非 WiFi 网络播放视频时的流量提醒。
 */
public class FlowRemindDialog extends Dialog {

    private FlowRemindDialogListener mListener;

    public FlowRemindDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_flow_remind);
        // Touching outside does not close it, so the user has to pick a button or press back.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_flow_ok).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.okBtn();
            }
        });
        findViewById(R.id.tv_flow_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.cancelBtn();
            }
        });
    }

    public void setFlowRemindDialogListener(FlowRemindDialogListener listener) {
        this.mListener = listener;
    }

    public interface FlowRemindDialogListener {
        void okBtn();

        void cancelBtn();
    }
}
