/*
 * A two-button confirm dialog whose title, message and button labels come from chained setters
 * that only store strings. The views are looked up in onCreate, which the platform runs during the
 * first show. show() then applies the stored strings again after super.show(), so values set
 * before any show reach the views. A click on either button reports to the listener and then
 * closes the dialog.
 */
package com.briviria.live.ui.icolist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.widget.ShapeView;

public class ConFirmDeleteIcoDialog extends Dialog {
    private String message;
    private String title;
    public OnClickBottomListener onClickBottomListener;

    private ShapeView tvNegative, tvPositive;
    private TextView tvTitle, tvMessage;
    private String okString,noString;

    public ConFirmDeleteIcoDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_vip);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
        refreshView();
        initListener();
    }

    private void initListener() {
        // With no listener set, neither button does anything, not even dismiss; the dialog then
        // closes only through back or an outside touch.
        tvPositive.setOnClickListener( view -> {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                    ConFirmDeleteIcoDialog.this.dismiss();
                }
        });
        tvNegative.setOnClickListener( view-> {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
                    ConFirmDeleteIcoDialog.this.dismiss();
                }
        });
    }

    /**
     * An empty or null title hides the title view. An empty message or label leaves whatever text
     * the view already holds, so earlier values are not cleared.
     */
    private void refreshView() {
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
        // On the first show, super.show() runs onCreate, so the views exist before refreshView()
        // uses them. Setters called while the dialog is showing take effect only at the next
        // show().
        super.show();
        //需要重新刷新数据，否则在show之后，设置的默认参数就失效了
        refreshView();
    }

    private void initView() {
        tvNegative = (ShapeView) findViewById(R.id.no);
        tvPositive = (ShapeView) findViewById(R.id.yes);
        tvTitle = (TextView) findViewById(R.id.title);
        tvMessage = (TextView) findViewById(R.id.message);
    }

    public ConFirmDeleteIcoDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ConFirmDeleteIcoDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ConFirmDeleteIcoDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConFirmDeleteIcoDialog setOkString(String okString) {
        this.okString = okString;
        return this;
    }

    public ConFirmDeleteIcoDialog setNoString(String noString) {
        this.noString = noString;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();
        void onNegativeClick();

    }
}
