/*
 * Horizontal swipe container. The first child is measured as content and sets the height; later
 * children are measured at that height and laid out past its right edge, and scrolling this layout
 * horizontally reveals them. menuWidth, written during measurement, bounds both the drag and the
 * snap on release. downX and lastX carry the touch position from interception into touch handling.
 */
package com.beltavo.voicebase.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单：第一个子View是内容，后面的子View是左滑露出的菜单
 */
public class SwipeMenuLayout extends ViewGroup {

    private boolean swipeEnable = true;
    /**
     * Sum of the visible menu children's widths and the largest scroll offset, so the menu is
     * fully open when scrollX equals it.
     */
    private int menuWidth;
    private float downX;
    private float lastX;
    private final int touchSlop;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scrollTo(0, 0);
        }
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Only the first child takes the parent's specs; if the first child is gone, width and
            // height stay 0.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        int contentHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Menus get an unrestricted width so each reports its natural size, and exactly the
            // content height so they line up with it.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), contentHeightSpec);
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content fills the layout's own width, and the menus follow past it, outside the
            // visible bounds until scrolled in.
            int w = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + w, child.getMeasuredHeight());
            left += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so children still get taps; it only records the start
                // position for the slop test.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger moves more than the touch slop from the start, the gesture is
                // taken from the children and the rest goes to onTouchEvent.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive dx and scrolls right, uncovering the
                // menu; the clamp keeps scrollX within 0 to menuWidth.
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                int target = Math.max(0, Math.min(menuWidth, getScrollX() + dx));
                scrollTo(target, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer end: with menuWidth 200, releasing at 120 opens to 200 and
                // releasing at 90 closes to 0.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 收起菜单 */
    public void quickClose() {
        scrollTo(0, 0);
    }
}
