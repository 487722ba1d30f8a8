/*
 * Shows a modal confirmation prompt with an optional title, a message, positive and negative
 * buttons and a close icon. Callers set the text through chained setters and then call show. The
 * text is applied once the views exist in onCreate, and again after every show, so changes made
 * between displays appear the next time. A button press goes to the OnClickBottomListener and then
 * dismisses the dialog.
 */
package com.briviria.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.widget.ShapeView;

public class TipDialog extends Dialog {
    private TextView tvMessage,tvTitle;
    private ShapeView tvNegative, tvPositive;
    private ImageView close;
    private String okString,noString,title,message;
    /**
     * While this is null, the yes and no buttons do nothing and the dialog stays open; the close
     * icon still dismisses it.
     */
    public OnClickBottomListener onClickBottomListener;

    public TipDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        // Taps outside the dialog and the back key both cancel it.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        initView();
        // Text can only be applied after initView, because refreshView uses the views that
        // initView looks up.
        refreshView();
        initListener();
    }

    private void initListener() {
        tvPositive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
                this.dismiss();
            }
        });

        tvNegative.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegativeClick();
                this.dismiss();
            }
        });

        close.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void refreshView() {
        // A null or empty title hides the title view with GONE. An empty message or button label
        // leaves the layout's own text in place.
        if(!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else tvTitle.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(message)) tvMessage.setText(message);
        if(!TextUtils.isEmpty(okString)) tvPositive.setText(okString);
        if(!TextUtils.isEmpty(noString)) tvNegative.setText(noString);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first display, so the views are found before refreshView
        // uses them.
        super.show();
        refreshView();
    }

    private void initView() {
        tvNegative = (ShapeView) findViewById(R.id.no);
        tvPositive = (ShapeView) findViewById(R.id.yes);
        tvTitle = (TextView) findViewById(R.id.title);
        tvMessage = (TextView) findViewById(R.id.message);
        close = (ImageView)findViewById(R.id.close);
    }

    public TipDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public TipDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setOkString(String okString) {
        this.okString = okString;
        return this;
    }

    public TipDialog setNoString(String noString) {
        this.noString = noString;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();
        void onNegativeClick();
    }
}
