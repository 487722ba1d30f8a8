/*
 * A seek bar that is measured, sized and drawn as a horizontal one, with width and height swapped
 * and the canvas rotated. Progress therefore runs from bottom (0) to top (max), and touches are
 * mapped from the y coordinate here.
 */
package com.lk.superclub.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 竖直的 SeekBar：底部为 0，顶部为最大值
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class is told that the height is its width, so its track spans the vertical
        // length.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Rotating by -90 and then shifting by the height puts the horizontal track's start at the
        // bottom edge.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size pass after each change, so the thumb is drawn at the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            // ACTION_DOWN falls through, so the first touch also sets progress. ACTION_CANCEL is
            // not handled, so it sends no stop callback.
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int height = getHeight();
                // The top maps to max and the bottom to 0, then the value is clamped. For example,
                // with max 100 and height 400, y 100 gives 75, and y -20 gives 105, clamped to
                // 100.
                int progress = height == 0 ? 0 : getMax() - (int) (getMax() * event.getY() / height);
                progress = Math.max(0, Math.min(getMax(), progress));
                super.setProgress(progress);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (mListener != null) {
                    mListener.onProgressChanged(this, progress, true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mListener.onStopTrackingTouch(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
