/*
 * A frame layout the user can drag anywhere inside the screen bounds, which also filters taps:
 * presses longer than 300 ms and taps within a second of the last accepted one never reach its
 * children. Screen size is read at construction and again on every configuration or visibility
 * change, and 200 ms after such a change the view is parked at x 10, one and a half of its heights
 * above the bottom edge.
 */
package com.briviria.live.ui.liveplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.example.jasonutil.util.LogUtil;
import com.briviria.live.utils.ScreenUtils;

public class DragRedPackLayout extends FrameLayout {
    public DragRedPackLayout(Context context) {
        this(context, null);
    }

    public DragRedPackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRedPackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHight = ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHight = ScreenUtils.getScreenHeight(getContext());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setX(10);
                // With a screen height of 640 and a view height of 100, y becomes 640 - 150 = 490;
                // getHeight is read when the runnable runs, not when it is posted.
                setY(screenHight - ((getHeight() * 1.5f)));
            }
        }, 200);
    }


    private long lastTimeClickTime = 0;  //上一次点击时间
    private long startTime = 0;
    private long endTime = 0;

    /**
     * Defaults only; init overwrites both in the constructor.
     */
    int screenWidth = 1280;
    int screenHight = 640;
    float downX;
    float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float curX = 0;
        float curY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //手指坐标-按下的坐标+控件左上角坐标
                curX = ev.getX() - downX + getX();
                curY = ev.getY() - downY + getY();
                // Clamped so the whole view stays on screen: with a screen width of 1080 and a
                // view width of 200, a computed x of 950 becomes 880.
                if (curX + getWidth() > screenWidth) {
                    curX = screenWidth - getWidth();
                }
                if (curX < 0) {
                    curX = 0;
                }
                if (curY + getHeight() > screenHight) {
                    curY = screenHight - getHeight();
                }
                if (curY < 0) {
                    curY = 0;
                }
                setX(curX);
                setY(curY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTime = System.currentTimeMillis();
                // Returning true keeps the up or cancel event from the children, so a long press
                // or a repeat tap does not click them; only an accepted tap updates
                // lastTimeClickTime.
                if ((endTime - startTime) > 300) {
                    return true;
                }
                if (System.currentTimeMillis() - lastTimeClickTime < 1000) {
                    return true;
                }
                lastTimeClickTime = System.currentTimeMillis();
                break;
        }
        LogUtil.log("TTTT:移动" + getY() + "---" + getPivotY() + "---" + getRotationY());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change, hiding included, re-reads the screen size and schedules the
        // move back to the start position.
        super.setVisibility(visibility);
        onConfigurationChanged(getContext().getResources().getConfiguration());
    }
}
