/*
 * Shows a modal prompt from the view_redcharge_dialog layout with a tip line, a confirm button and
 * a cancel button. The caller registers a confirm listener with setOnConfirmClick and may set the
 * tip text. Confirm runs that listener and then dismisses, while cancel only dismisses.
 */
package com.lk.superclub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.supperclub.lib_chatroom.R;

public class RechargeDialog extends Dialog {

    TextView tvCancel;
    TextView vConfirm;
    TextView tv_tip;

    public RechargeDialog(Context context) {
        // Uses the CustomDialog style when the caller gives no theme.
        super(context, R.style.CustomDialog);
    }

    public RechargeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The tip view is looked up only in onCreate, which runs on the first show, so a tip set
     * before that is silently dropped.
     */
    public void setTip(String tip){
        if(tv_tip != null){
            tv_tip.setText(tip);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_redcharge_dialog);
        tv_tip = findViewById(R.id.tv_tip);
        vConfirm = findViewById(R.id.tv_dialog_confirm);
        tvCancel = findViewById(R.id.tv_dialog_cancel);
        vConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view);
                }
                // Dismisses even when no listener was registered.
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private View.OnClickListener mListener;

    public void setOnConfirmClick(View.OnClickListener l) {
        this.mListener = l;
    }



}
