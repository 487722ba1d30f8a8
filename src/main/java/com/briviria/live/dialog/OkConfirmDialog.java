/*
 * Yes/no dialog with an optional title, message and confirm label. The constructors only store
 * strings. onCreate inflates the layout, binds the views through ButterKnife and copies each
 * non-empty string onto its view. Taps come back through onViewClicked, which calls the optional
 * listener and then dismisses, while showDialog shows the dialog only when the activity state
 * allows it.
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

import com.example.jasonutil.util.ActivityUtil;
import com.briviria.live.R;

public class OkConfirmDialog extends Dialog {


    TextView tv_title;
    TextView tv_content;
    Button btn_confirm;
    Button btn_cancel;
    private String mTitle;
    private String mContent;
    private String confirmButtonText;

    private Context mContext;

    public OkConfirmDialog(Context context, String title, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
    }

    public OkConfirmDialog(Context context, String title, String content, String confirmButtonText) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
        this.confirmButtonText = confirmButtonText;
    }

    /**
     * With only a theme, the title and content stay null, so onCreate keeps the layout's own
     * texts.
     */
    public OkConfirmDialog(Context context, int theme) {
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
        setContentView(R.layout.dialog_confirm_cancel_myaccount);
        // This must run after setContentView, because the lookups search the content just set, and
        // the text assignments below need the bound fields.
        ButterKnife.inject(this);
        // A null or empty string keeps the layout's default text instead of blanking it.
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
     * tv_ok and btn_cancel share one branch, so both report onCancel, and other ids do nothing.
     * The listener runs before dismiss, and with a null listener the dialog still closes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (null != onClickListener) {
                    onClickListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tv_ok:
            case R.id.btn_cancel:
                if (null != onClickListener) {
                    onClickListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    public OkConfirmDialog showDialog() {
        // The dialog is shown only when ActivityUtil.isActivityOnTop reports true for the stored
        // context. Otherwise nothing appears, but the same instance is still returned for
        // chaining.
        if (ActivityUtil.isActivityOnTop(mContext)){
            setCanceledOnTouchOutside(false);
            show();
        }
        return this;
    }

    /**
     * The label is applied only in onCreate, which runs on first show, so calling this later
     * leaves the button unchanged.
     */
    public void setConfirmButtonText(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
