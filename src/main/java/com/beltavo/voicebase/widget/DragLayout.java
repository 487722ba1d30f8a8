/*
 * Makes a frame draggable inside the screen while still letting taps reach its children.
 * dispatchTouchEvent records the press on down, moves the layout on each move within screenWidth
 * and screenHight, and on up or cancel sorts the gesture into a drag, a long hold or a tap. Drags,
 * holds over 300 ms and taps within 1 s of the last accepted tap are turned into a cancel for the
 * children. updateBottom stores the current position, and resetPosition later restores it.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beltavo.voicebase.utils.ScreenUtils;

public class DragLayout extends FrameLayout {

    private long lastTimeClickTime = 0;//记录单击时间,防抖

    private long startTime = 0;//拖动开始时间

    private long endTime = 0;//拖动结束时间

    /**
     * Home position written by updateBottom and restored by resetPosition; both stay 0 until
     * updateBottom runs.
     */
    private float initX, InitY;

    private float downRawX, downRawY;//按下时的屏幕坐标

    private boolean isDragged = false;//是否发生了拖动

    private int touchSlop;

    public DragLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHight = ScreenUtils.getScreenHeight();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Sends a copy of the event as ACTION_CANCEL straight to super, skipping this class's own
     * handling, so children drop their pressed state without seeing a click; the copy is recycled
     * after dispatch.
     */
    private void cancelChildren(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * 更新屏幕底部边界，并记录当前位置作为初始位置
     */
    public void updateBottom(int screenHight) {
        this.screenHight = screenHight;
        initX = getX();
        InitY = getY();
    }

    public void resetPosition() {
        setX(initX);
        setY(InitY);
    }

    float downX, downY;

    int screenWidth = 1280;
    int screenHight = 640;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                downX = ev.getX();
                downY = ev.getY();
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                isDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:

                //处理移动事件
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop
                        || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    isDragged = true;
                }
                // Local coordinates are relative to this view, which has just moved to follow the
                // finger, so the difference is the finger motion since the last move: pressed at
                // local x 40, finger moves 10 px, getX reads 50, the view shifts 10 px and the
                // next event reads about 40 again.
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                float lastX = getX() + deltaX;
                float lastY = getY() + deltaY;

                // Clamp so the whole view stays on screen: with screenWidth 1280 and width 200, a
                // target x of 1150 becomes 1080, and a negative target becomes 0.
                if (lastX + getWidth() > screenWidth) {
                    lastX = screenWidth - getWidth();
                }
                if (lastX < 0) {
                    lastX = 0;
                }
                if (lastY + getHeight() > screenHight) {
                    lastY = screenHight - getHeight();
                }
                if (lastY < 0) {
                    lastY = 0;
                }
                setX(lastX);
                setY(lastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTime = System.currentTimeMillis();
                //拖动行为，拦截事件
                if (isDragged || (endTime - startTime) > 300) {
                    cancelChildren(ev);
                    return true;
                }
                /*
                 * 处理点击防抖
                 * */
                long currentTime = System.currentTimeMillis();
                //拦截多次点击1S内有效，防止暴力点击
                if ((currentTime - lastTimeClickTime) < 1000) {
                    cancelChildren(ev);
                    return true;
                }
                // Only accepted taps restart the 1 s window; swallowed taps do not extend it.
                lastTimeClickTime = currentTime;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
