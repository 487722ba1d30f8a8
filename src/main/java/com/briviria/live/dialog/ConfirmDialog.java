/*
 * Builds a title, an HTML-formatted message and two buttons in a plain Dialog, wiring everything
 * in the constructor so callers can adjust texts and attach a listener right after creating it.
 * Each button reads the listener when tapped, so the listener may be set any time before the user
 * taps. The setters return this for chaining.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.R;

/**
 * 通用的确认/取消对话框。内容按 Html 显示（调用方会传入 font 标签）；
 * 两个按钮点击后都先回调监听再关闭。setVisible 控制取消按钮（只留确定时传 View.GONE）。
 */
public class ConfirmDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnConfirm;
    private TextView btnCancel;
    private Context mContext;
    private OnClickListener onClickListener;

    public ConfirmDialog(Context context, String title, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_confirm);
        tvTitle = findViewById(R.id.tv_confirm_title);
        tvContent = findViewById(R.id.tv_confirm_content);
        btnConfirm = findViewById(R.id.tv_confirm_ok);
        btnCancel = findViewById(R.id.tv_confirm_cancel);
        // An empty or null title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // With empty content, the text already set in the layout stays in place.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onConfirm();
                }
                // Dismissing after the callback means the callback runs while this dialog is still
                // showing.
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
                dismiss();
            }
        });
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ConfirmDialog setCancelStr(String cancelStr) {
        btnCancel.setText(cancelStr);
        return this;
    }

    public ConfirmDialog setConfirmStr(String confirmStr) {
        btnConfirm.setText(confirmStr);
        return this;
    }

    /**
     * 确定按钮文字（与 setConfirmStr 相同，可链式调用）。
     */
    public ConfirmDialog setBtnConfirm(String confirmStr) {
        return setConfirmStr(confirmStr);
    }

    /**
     * 取消按钮的可见性。
     */
    public ConfirmDialog setVisible(int visibility) {
        btnCancel.setVisibility(visibility);
        return this;
    }

    public ConfirmDialog showDialog() {
        // Keeps a second call from showing a dialog that is already visible.
        if (!isShowing()) {
            show();
        }
        return this;
    }
}
