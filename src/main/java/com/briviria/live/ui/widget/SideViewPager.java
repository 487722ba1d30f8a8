/*
 * Watches the pager's touch stream to report a swipe past either end. It records x at finger down
 * and, at finger up, compares the horizontal travel against four times the system touch slop. A
 * rightward swipe on the first page calls onLeftSide; a leftward swipe on the last page calls
 * onRightSide. The event is passed on to normal pager handling in every case.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * 在第一页继续右滑、最后一页继续左滑时回调 {@link onSideListener}。
 */
public class SideViewPager extends ViewPager {

    private float downX;
    private final int touchSlop;
    private onSideListener onSideListener;

    public SideViewPager(Context context) {
        this(context, null);
    }

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multiplied by four, so a swipe has to travel well beyond the normal drag threshold to
        // count.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnSideListener(onSideListener listener) {
        this.onSideListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX is relative to the pager, which does not move, so the value stays
                // comparable across the gesture.
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (onSideListener != null && getAdapter() != null) {
                    int count = getAdapter().getCount();
                    // With a slop of 8 px the threshold is 32 px, so a 50 px rightward swipe on
                    // page 0 calls onLeftSide. With a single page, index 0 is both first and last.
                    if (dx > touchSlop && getCurrentItem() == 0) {
                        onSideListener.onLeftSide();
                    } else if (dx < -touchSlop && getCurrentItem() == count - 1) {
                        onSideListener.onRightSide();
                    }
                }
                break;
        }
        // Dispatch always continues, so paging itself is unaffected by the callbacks.
        return super.dispatchTouchEvent(ev);
    }

    public interface onSideListener {
        /** 第一页继续向右滑 */
        void onLeftSide();

        /** 最后一页继续向左滑 */
        void onRightSide();
    }
}
