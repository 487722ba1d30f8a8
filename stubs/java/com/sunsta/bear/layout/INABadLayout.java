// Stand-in for the app maker's library "bear": INABadLayout (error/empty state shown over a page).
package com.sunsta.bear.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Hidden until {@link #trigger(ErrorState)} shows it; {@link #trigger()} hides it again. */
public class INABadLayout extends LinearLayout {

    public enum ErrorState {
        NORMAL, ERROR
    }

    private final ImageView errorIv;
    private final TextView lightTv;
    private ErrorState state = ErrorState.NORMAL;

    public INABadLayout(Context context) {
        this(context, null);
    }

    public INABadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        errorIv = new ImageView(context);
        addView(errorIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        lightTv = new TextView(context);
        lightTv.setText("暂无数据");
        lightTv.setGravity(Gravity.CENTER);
        addView(lightTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public INABadLayout setLightContent(CharSequence content) {
        lightTv.setText(content);
        return this;
    }

    public INABadLayout setIvErrorDrawableRes(int res) {
        errorIv.setImageResource(res);
        return this;
    }

    /** Back to the normal page: the layout hides. */
    public void trigger() {
        trigger(ErrorState.NORMAL);
    }

    public void trigger(ErrorState errorState) {
        state = errorState;
        setVisibility(errorState == ErrorState.NORMAL ? GONE : VISIBLE);
        if (errorState != ErrorState.NORMAL) bringToFront();
    }

    public ErrorState getState() {
        return state;
    }
}
