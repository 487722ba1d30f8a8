/*
 * Confirm/cancel dialog like OkConfirmDialog, but it takes a CharSequence title and message, so
 * styled text reaches setText unchanged. onCreate inflates its layout, binds the views and fills
 * the title, message and confirm label when they are non-empty. onViewClicked reports confirm or
 * cancel to the optional listener and closes the dialog. There is no guarded show helper, so
 * callers use show() directly.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class OkConfirmDialogSeat extends Dialog {


    TextView tv_title;
    TextView tv_content;
    Button btn_confirm;
    Button btn_cancel;
    private CharSequence mTitle;
    private CharSequence mContent;
    private String confirmButtonText;

    private Context mContext;

    public OkConfirmDialogSeat(Context context, CharSequence title, CharSequence content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
    }


    /**
     * With only a theme, the title and content stay null and the layout's texts remain.
     */
    public OkConfirmDialogSeat(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }

    private OnClickListener onClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel_seat);
        ButterKnife.inject(this);
        if (!TextUtils.isEmpty(mTitle)) {

            tv_title.setText(mTitle);

        }
        if (!TextUtils.isEmpty(mContent)) {

            tv_content.setText(mContent);
        }
        if (!TextUtils.isEmpty(confirmButtonText)) {
            btn_confirm.setText(confirmButtonText);
        }
    }

    /**
     * Only btn_confirm and btn_cancel are handled. The listener, if any, is called first, and the
     * dialog is dismissed either way.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (null != onClickListener) {
                    onClickListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (null != onClickListener) {
                    onClickListener.onCancel();
                }
                dismiss();
                break;
        }
    }


    /**
     * This takes effect only if called before the first show, since onCreate is the one place the
     * label is applied.
     */
    public void setConfirmButtonText(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
