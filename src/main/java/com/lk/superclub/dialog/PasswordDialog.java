/*
 * Dialog that reads a password from a PasswordView and hands it to a listener on confirm. The view
 * reports a finished entry through onSuccess and any edit through onInput, so the stored password
 * is set only while the entry is complete. Confirm without a complete entry shows a toast and
 * keeps the dialog open.
 */
package com.lk.superclub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.views.PasswordView;
import com.supperclub.lib_chatroom.R;

public class PasswordDialog extends Dialog implements View.OnClickListener {
    PasswordView passwordView;
    TextView vCancel, vConfirm;
    private String password;

    /**
     * Uses the CustomDialog style when no theme is given.
     */
    public PasswordDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public PasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_password_dialog);
        vCancel = findViewById(R.id.tv_dialog_cancel);
        vConfirm = findViewById(R.id.tv_dialog_confirm);
        passwordView = findViewById(R.id.pv_password);
        vCancel.setOnClickListener(this);
        vConfirm.setOnClickListener(this);
        // The keyboard is requested as soon as the content is set, so typing can start at once.
        passwordView.showSoftInput();
        passwordView.setOnInputListener(new PasswordView.OnInputListener() {
            @Override
            public void onInput() {
                // Each onInput callback drops the earlier complete value, so confirm cannot pass
                // on an outdated password.
                PasswordDialog.this.password = null;
            }

            @Override
            public void onSuccess(String password) {
                PasswordDialog.this.password = password;
            }
        });
    }

    public void setOnConfirmClick(onConfirmClickLisener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_cancel) {
            dismiss();
        } else if (id == R.id.tv_dialog_confirm && mListener != null) {
            if (TextUtils.isEmpty(password)) {
                AlertUtil.showToast("密码必须是4位数");
            } else {
                mListener.onConfirm(password);
                dismiss();
            }
        }
    }

    /**
     * Set through setOnConfirmClick; receives the password only when confirm is pressed with a
     * complete entry.
     */
    private onConfirmClickLisener mListener;

    public interface onConfirmClickLisener {
        void onConfirm(String password);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
