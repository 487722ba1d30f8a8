/*
 * Builds a title-less Dialog from a fixed layout that shows the given title and content, and
 * reports a click on either button to an optional listener after the dialog is dismissed.
 */
package com.briviria.live.ui.myaccount;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.briviria.live.R;

/**
 * 账户操作的确认框：标题、内容、取消/确定。
 */
public class ConfirmMyaccountDialog {

    private final Context context;
    private final String title;
    private final String content;
    /**
     * Optional. When it is unset, both buttons only close the dialog.
     */
    private OnClickListener onClickListener;

    public ConfirmMyaccountDialog(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Each call inflates a fresh Dialog, so calling it twice stacks two independent dialogs.
     */
    public void showDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_myaccount);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Dismisses before calling back, so a listener that opens another screen or dialog
            // doesn't leave this one on top.
            dialog.dismiss();
            if (onClickListener != null) onClickListener.onCancel();
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener != null) onClickListener.onConfirm();
        });
        dialog.show();
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
