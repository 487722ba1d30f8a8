/*
 * Two-button dialog with an optional title and message. Confirm and cancel each call the
 * registered listener, if one is set, and then dismiss the dialog.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.R;

public class CommonDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private OnClickListener listener;

    public CommonDialog(Context context) {
        super(context, R.style.dialog);
        initView("","");
    }

    public CommonDialog(Context context, String title, String content) {
        super(context, R.style.dialog);
        initView(title,content);
    }

    private void initView(String title, String content) {
        setContentView(R.layout.dialog_common_layout);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvCancel = findViewById(R.id.tv_cancel);

        // An empty or null title or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }

        mTvConfirm.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });

        mTvCancel.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
    }

    /**
     * Can be set after construction; until then both buttons only dismiss.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onConfirm();
        void onCancel();
    }
}
