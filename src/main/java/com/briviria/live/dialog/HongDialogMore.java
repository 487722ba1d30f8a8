/*
 * Shows a centered dialog at 80 percent of the screen width; tapping its content area finishes the
 * hosting activity rather than only closing the dialog.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.briviria.live.R;

public class HongDialogMore extends Dialog {
    private Context mContext;

    /**
     * The context must be an Activity because the click handler casts it. The layout is set here,
     * before onCreate, so the view lookup below already works.
     */
    public HongDialogMore(Context context) {
        super(context, R.style.an_dialog);
        setContentView(R.layout.item_dialog_ok);
        mContext = context;
        LinearLayout frameLayout = findViewById(R.id.frameLayout);
        frameLayout.setOnClickListener(view -> {
            ((Activity) mContext).finish();

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //点击外部可关闭
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: on a display 1080 pixels wide the dialog is 864 pixels wide; the height follows
        // the content.
        attributes.width = (int) (metrics.widthPixels * 0.8);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
    }
}
