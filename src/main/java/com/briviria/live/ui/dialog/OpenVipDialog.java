/*
 * Two-button confirmation dialog whose title, message and button texts are set through chained
 * setters and applied by refreshView. refreshView runs once from onCreate, after initView has
 * looked up the views, and again on every show, so values set before showing appear on screen.
 * Both buttons forward to the OnClickBottomListener and then dismiss.
 */
package com.briviria.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.widget.ShapeView;

public class OpenVipDialog extends Dialog {
    private ShapeView tvNegative, tvPositive;
    private TextView tvTitle;
    private TextView tvMessage;
    /**
     * Public and also settable through the chained setter; while it is null, neither button reacts
     * or dismisses the dialog.
     */
    public OnClickBottomListener onClickBottomListener;
    private String message, title, okString, noString;

    public OpenVipDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_vip);
        // Tapping outside or pressing back cancels the dialog without calling either listener
        // method.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        initView();
        // Must follow initView, since refreshView dereferences the views it looks up.
        refreshView();
        initListener();
    }

    private void initListener() {
        tvPositive.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
                dismiss();
            }
        });
        tvNegative.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegativeClick();
                dismiss();
            }
        });
    }

    private void refreshView() {
        // A null or empty title hides the title view entirely, whereas an empty message or button
        // text keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        if (!TextUtils.isEmpty(okString)) {
            tvPositive.setText(okString);
        }
        if (!TextUtils.isEmpty(noString)) {
            tvNegative.setText(noString);
        }
    }

    @Override
    public void show() {
        super.show();
        // Re-applied after super.show so setters called between shows take effect. On the first
        // show, onCreate has already run refreshView during super.show, so this repeats it.
        refreshView();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        tvNegative = (ShapeView) findViewById(R.id.no);
        tvPositive = (ShapeView) findViewById(R.id.yes);
        tvTitle = (TextView) findViewById(R.id.title);
        tvMessage = (TextView) findViewById(R.id.message);
    }

    public OpenVipDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public OpenVipDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OpenVipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public OpenVipDialog setOkString(String okString) {
        this.okString = okString;
        return this;
    }

    public OpenVipDialog setNoString(String noString) {
        this.noString = noString;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
