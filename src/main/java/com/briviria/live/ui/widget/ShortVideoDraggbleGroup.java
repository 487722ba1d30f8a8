/*
 * Lets the user drag this container around inside its parent and, after a real drag, animates it
 * horizontally to the nearer left or right edge when the finger lifts. onInterceptTouchEvent
 * records the finger-down point and the view's starting position. Once movement passes the touch
 * slop, it takes the gesture away from the children. onTouchEvent then moves the view by the raw
 * finger offset, clamped inside the parent, and snaps it on up or cancel. Both methods share the
 * down coordinates, the start position and the dragging flag, so the MOVE math depends on the
 * values saved at DOWN.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的短视频入口，松手后贴到最近的左右边缘。
 * 首页（isHomePage(true)）时停靠位置避开底部导航栏。
 */
public class ShortVideoDraggbleGroup extends FrameLayout {

    /**
     * When true, the drag keeps a 56 dp band at the bottom of the parent free; it defaults to
     * true.
     */
    private boolean homePage = true;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;
    private final int touchSlop;

    public ShortVideoDraggbleGroup(Context context) {
        this(context, null);
    }

    public ShortVideoDraggbleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void isHomePage(boolean homePage) {
        this.homePage = homePage;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // so coordinates relative to the view would shift under the finger.
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        if (parent == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop) dragging = true;
                // New position is the start position plus the finger offset; for example, a view
                // that started at x=100, with the finger moved 30 px right, goes to x=130 before
                // clamping.
                float x = startX + event.getRawX() - downRawX;
                float y = startY + event.getRawY() - downRawY;
                // 56 dp converted to px; at density 3 this takes 168 px off the lowest allowed y.
                int bottomSpace = homePage ? (int) (56 * getResources().getDisplayMetrics().density) : 0;
                // Keeps the whole view inside the parent: x stays between 0 and the parent width
                // minus the view width.
                x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                y = Math.max(0, Math.min(y, parent.getHeight() - getHeight() - bottomSpace));
                setX(x);
                setY(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Compares the view's centre with the parent's centre. Example: a parent 1080
                    // px wide and a view 200 px wide at x=500 give a centre of 600, which is past
                    // 540, so the view snaps to 880.
                    float endX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(endX).setDuration(200).start();
                    dragging = false;
                    return true;
                }
                break;
        }
        // Releases with no drag, and any other actions, fall back to the default FrameLayout
        // handling.
        return super.onTouchEvent(event);
    }
}
