// Stand-in for the app maker's library "bear": INABarLayout (title bar: back, title, right text, thin progress bar).
package com.sunsta.bear.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class INABarLayout extends LinearLayout {

    private final TextView backView;
    private final TextView titleView;
    private final LinearLayout rightLl;
    private final TextView rightTx;
    private final ProgressBar topPb;

    public INABarLayout(Context context) {
        this(context, null);
    }

    public INABarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float d = getResources().getDisplayMetrics().density;
        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * d)));

        backView = new TextView(context);
        backView.setText("返回");
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding((int) (12 * d), 0, (int) (12 * d), 0);
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
        bar.addView(backView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        rightLl = new LinearLayout(context);
        rightLl.setGravity(Gravity.CENTER_VERTICAL);
        rightLl.setPadding((int) (12 * d), 0, (int) (12 * d), 0);
        rightTx = new TextView(context);
        rightLl.addView(rightTx);
        bar.addView(rightLl, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));

        topPb = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        topPb.setMax(100);
        addView(topPb, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * d)));

        if (context instanceof Activity && ((Activity) context).getTitle() != null) {
            titleView.setText(((Activity) context).getTitle());
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setRightTx(CharSequence text) {
        rightTx.setText(text);
    }

    public void setOnRightLlClickListener(View.OnClickListener listener) {
        rightLl.setOnClickListener(listener);
    }

    public ProgressBar getTopPb() {
        return topPb;
    }

    public void setPbVisibility(int visibility) {
        topPb.setVisibility(visibility);
    }
}
