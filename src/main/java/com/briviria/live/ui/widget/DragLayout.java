/*
 * A FrameLayout that follows the finger across the screen while its children still receive taps.
 * dispatchTouchEvent records the press on down and shifts the view by the finger's offset on each
 * move, clamped inside screenWidth by screenHight. On up or cancel it decides whether the gesture
 * was a tap; if not, the children get a cancel instead. updateBottom sets a new lower bound and
 * saves the current position, which resetPosition restores.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.example.jasonutil.util.LogUtil;
import com.briviria.live.utils.ScreenUtils;

public class DragLayout extends FrameLayout {

    private long lastTimeClickTime = 0;
    private long startTime = 0;
    private long endTime = 0;

    /**
     * Fallback bounds that init replaces with the real screen size.
     */
    int screenWidth = 1280;
    int screenHight = 640;
    private float initX;
    private float InitY;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHight = ScreenUtils.getScreenHeight(getContext());
        LogUtil.log("屏幕高度1：" + screenHight);
    }

    public void updateBottom(int screenHight) {
        this.screenHight = screenHight;
        // Saves the position at this call for resetPosition; if updateBottom was never called,
        // resetPosition moves the view to 0,0.
        initX = getX();
        InitY = getY();
    }
    public void resetPosition(){
        setX(initX);
        setY(InitY);
    }
    float downX;
    float downY;
    private float downRawX, downRawY;
    private boolean isDragged;

    private void cancelChildren(MotionEvent event) {
        // The copy goes through normal dispatch so children see a cancel, then is recycled back to
        // the pool.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                downX = event.getX();//获取相对于起自身坐标点
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                isDragged = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used here because the view moves under the finger,
                // which makes event.getX drift.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downRawX) > slop || Math.abs(event.getRawY() - downRawY) > slop) {
                    isDragged = true;
                }
                // The finger's offset from where it pressed inside the view, added to the view
                // position: pressed at x=40, now at x=55, the view moves 15 px right.
                float moveX = (event.getX() - downX) + getX();
                float moveY = (event.getY() - downY) + getY();
                // For example, with screenWidth 1080 and width 200, moveX 950 becomes 880; a view
                // wider than the screen ends at 0 because the lower bound is checked second.
                if ((moveX + getWidth()) > screenWidth)
                    moveX = screenWidth - getWidth();
                if (moveX < 0) {
                    moveX = 0;
                }
                if (moveY + getHeight() > screenHight) {
                    moveY = screenHight - getHeight();
                }
                if (moveY < 0) {
                    moveY = 0;
                }
                setX(moveX);
                setY(moveY);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                // A move past the touch slop, or a press longer than 300 ms, counts as a drag: the
                // children get a cancel instead of the up, so they neither click nor stay pressed.
                if (isDragged || (endTime - startTime) > 300) {
                    cancelChildren(event);
                    return true;
                }

                // A tap within 1000 ms of the last passed-through tap is swallowed;
                // lastTimeClickTime only advances for taps that reach the children.
                if (System.currentTimeMillis() - lastTimeClickTime < 1000) {
                    cancelChildren(event);
                    return true;
                }
                lastTimeClickTime = System.currentTimeMillis();
                break;
        }
        LogUtil.log("TTTT:移动"+getY()+"---"+getPivotY()+"---"+getRotationY());
        return super.dispatchTouchEvent(event);
    }
}
