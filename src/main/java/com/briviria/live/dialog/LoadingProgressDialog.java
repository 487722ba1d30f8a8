/*
 * Progress dialog whose layout is set up lazily. tvMessage stays null until createDialog runs, and
 * showDialog uses that to create the dialog on first show.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.R;

/**
 * 网络请求时的加载框。createDialog 装入布局，showDialog / hideDialog 显示和隐藏；
 * 用户取消时通知 ProgressCancelListener（OnSuccess 借此取消订阅）。
 */
public class LoadingProgressDialog extends Dialog {

    private Context mContext;
    private TextView tvMessage;
    private ProgressCancelListener mProgressCancelListener;

    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public interface ProgressCancelListener {
        void onCancelProgress();
    }

    public LoadingProgressDialog createDialog() {
        setContentView(R.layout.dialog_loading_progress);
        tvMessage = findViewById(R.id.tv_loading_msg);
        // Android calls this on cancel, such as a back press, but not on dismiss, so hideDialog
        // does not notify the listener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mProgressCancelListener != null) {
                    mProgressCancelListener.onCancelProgress();
                }
            }
        });
        return this;
    }

    public void setProgressCancelListener(ProgressCancelListener listener) {
        this.mProgressCancelListener = listener;
    }

    /**
     * 空文字时隐藏提示行，只显示转圈。
     */
    public LoadingProgressDialog setMessage(String message) {
        // Before createDialog runs the message view does not exist and the text is dropped, so set
        // the message after creating or showing the dialog.
        if (tvMessage != null) {
            tvMessage.setText(message);
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public void showDialog() {
        if (tvMessage == null) {
            createDialog();
        }
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
