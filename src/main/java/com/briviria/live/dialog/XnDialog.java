/*
 * Two-button dialog whose confirm and cancel taps each notify the optional listener set through
 * setOnPosterSelectListener and then dismiss the dialog.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;

import com.briviria.live.R;

/**
 * 横屏时收到红包的询问框：“去领取”需先切回竖屏。
 */
public class XnDialog extends Dialog {

    private setOnXnSelectListener mListener;

    public XnDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_xn);
        // The listener runs before dismiss(); with no listener the tap only closes the dialog.
        findViewById(R.id.tv_xn_ok).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.okClick();
            }
            dismiss();
        });
        findViewById(R.id.tv_xn_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.cancelClick();
            }
            dismiss();
        });
    }

    /**
     * Replaces any earlier listener; passing null leaves both buttons only dismissing.
     */
    public void setOnPosterSelectListener(setOnXnSelectListener listener) {
        this.mListener = listener;
    }

    public interface setOnXnSelectListener {
        void okClick();

        void cancelClick();
    }
}
