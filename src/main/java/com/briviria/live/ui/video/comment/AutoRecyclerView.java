/*
 * Scrolls the list content up one pixel every 16 ms while running, ignores touch input, and stops
 * on its own when the view leaves the window.
 */
package com.briviria.live.ui.video.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动缓慢向上滚动的列表（滚动评论），触摸时不响应拖动
 */
public class AutoRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;
    private boolean running;

    /**
     * Moves content up 1 px and re-posts itself, giving about 60 px per second. Once running is
     * false, the next tick ends the chain.
     */
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(0, 1);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoRecyclerView(Context context) {
        super(context);
    }

    public AutoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first removes any pending tick, so a repeated start never leaves two chains
        // posting and doubling the speed.
        if (running) {
            stop();
        }
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves every touch unhandled, so the user can't drag or fling this list.
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the posted chain so ticks don't keep firing after the view is detached.
        stop();
    }
}
