/*
 * Shows a single-button notice from the view_redpackage_dialog layout with a settable tip line.
 * Confirming runs the listener given to setOnConfirmClick, if any, and then always dismisses the
 * dialog.
 */
package com.lk.superclub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.supperclub.lib_chatroom.R;

public class RedPackageDialog extends Dialog {

    TextView vConfirm;
    TextView tv_tip;

    public RedPackageDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public RedPackageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * This has an effect only after onCreate has found the tip view, so call it after show.
     */
    public void setTip(String tip){
        if(tv_tip != null){
            tv_tip.setText(tip);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_redpackage_dialog);
        tv_tip = findViewById(R.id.tv_tip);
        vConfirm = findViewById(R.id.tv_dialog_confirm);
        vConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view);
                }
                // Dismisses whether or not a listener was set.
                dismiss();
            }
        });
    }

    private View.OnClickListener mListener;

    public void setOnConfirmClick(View.OnClickListener l) {
        this.mListener = l;
    }



}
