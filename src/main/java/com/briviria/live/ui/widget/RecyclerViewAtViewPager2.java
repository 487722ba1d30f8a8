/*
 * RecyclerView that decides for each gesture whether an enclosing pager may take the touch. It
 * claims the gesture on press, then on each move keeps it only if the drag follows its own scroll
 * axis and it can still scroll that way. It releases the gesture when it ends.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在 ViewPager2 中的 RecyclerView：横向列表自己能滑动时不让父布局拦截触摸事件。
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claiming on press lets the first move reach this list before the parent decides.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                boolean horizontal = getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) getLayoutManager()).getOrientation() == HORIZONTAL;
                if (Math.abs(dx) > Math.abs(dy)) {
                    // Content scrolls opposite to the finger, hence -dx. A 30px drag to the right
                    // on a horizontal list already at its start checks canScrollHorizontally(-30),
                    // gets false, and lets the parent take the swipe.
                    getParent().requestDisallowInterceptTouchEvent(horizontal && canScrollHorizontally((int) -dx));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(!horizontal && canScrollVertically((int) -dy));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the request so the next gesture starts fresh.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
