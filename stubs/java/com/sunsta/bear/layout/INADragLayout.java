// Stand-in for the app maker's library "bear": INADragLayout (a layout the user can drag around its parent).
package com.sunsta.bear.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class INADragLayout extends RelativeLayout {

    public interface OnDragLayoutListener {
        /** start: true while a drag goes on, false when it ends; x, y: the layout's position then. */
        void onDrag(boolean start, float x, float y);
    }

    private OnDragLayoutListener listener;
    private float downX, downY, startX, startY;
    private boolean dragging;
    private final int touchSlop;

    public INADragLayout(Context context) {
        this(context, null);
    }

    public INADragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragLayoutListener(OnDragLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** True when (x, y) lies on shown content: the layout is dragged by what it holds, not by the space around it. */
    private boolean onChild(float x, float y) {
        return onContent(this, x, y);
    }

    private static boolean onContent(android.view.ViewGroup group, float x, float y) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (!(child instanceof android.view.ViewGroup)
                    || onContent((android.view.ViewGroup) child, x - child.getLeft() + child.getScrollX(), y - child.getTop() + child.getScrollY())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                return onChild(ev.getX(), ev.getY());
            case MotionEvent.ACTION_MOVE:
                float x = startX + ev.getRawX() - downX;
                float y = startY + ev.getRawY() - downY;
                View parent = (View) getParent();
                if (parent != null) {
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                }
                setX(x);
                setY(y);
                dragging = true;
                if (listener != null) listener.onDrag(true, x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && listener != null) listener.onDrag(false, getX(), getY());
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
