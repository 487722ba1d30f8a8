/*
 * Builds a loading dialog with an optional message. Each create() inflates a fresh layout into a
 * new dialog using the builder's current settings.
 */
package com.lk.superclub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.supperclub.lib_chatroom.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public static class Builder {
        private final Context mContext;
        private String mMessage;
        /**
         * Controls the back key only: create always turns off cancelling by an outside touch.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(mContext);
            // Inflated without a parent, then attached to the dialog window by setContentView
            // below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading_lk, null);
            TextView tvMessage = view.findViewById(R.id.tv_msg);
            tvMessage.setText(mMessage);
            // Only a null message hides the text view. An empty string leaves it visible.
            tvMessage.setVisibility(mMessage == null ? View.GONE : View.VISIBLE);
            dialog.setContentView(view);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
