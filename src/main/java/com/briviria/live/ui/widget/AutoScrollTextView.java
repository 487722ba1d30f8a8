/*
 * Single-line TextView whose marquee runs while startScroll is in effect, without needing real
 * focus.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行横向滚动的公告文字（跑马灯）。设置文字后调用 {@link #init(WindowManager)} 与 {@link #startScroll()}。
 */
public class AutoScrollTextView extends AppCompatTextView {

    private int viewWidth;
    private boolean isScrolling;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee loop indefinitely.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /**
     * 以屏幕宽度作为滚动区域宽度
     */
    public void init(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Uses the laid-out width when there is one. Before layout getWidth is 0, so the screen
        // width is used instead.
        viewWidth = getWidth() > 0 ? getWidth() : dm.widthPixels;
    }

    public void startScroll() {
        isScrolling = true;
        setSelected(true);
    }

    public void stopScroll() {
        isScrolling = false;
        setSelected(false);
    }

    @Override
    public boolean isFocused() {
        // The platform runs a marquee only for a selected or focused view, so reporting focus
        // while scrolling keeps it moving after focus moves elsewhere.
        return isScrolling || super.isFocused();
    }
}
