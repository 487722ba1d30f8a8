/*
 * Draws a single ring around the view's center that expands and fades. startAnimation drives a
 * fraction from 0 to 1 over 800 ms and redraws on each update; the end listener resets the
 * fraction so that nothing is drawn.
 */
package com.lk.superclub.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 说话时头像外扩散的波纹，startAnimation 播放一次
 */
public class SpreadView_lk extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means idle; onDraw draws nothing while the fraction is negative.
     */
    private float mFraction = -1;
    private ValueAnimator mAnimator;

    public SpreadView_lk(Context context) {
        this(context, null);
    }

    public SpreadView_lk(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FFB74D"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void startAnimation() {
        // Calls made while a ring is running are ignored rather than restarting it.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(800);
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                mFraction = -1;
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFraction < 0) {
            return;
        }
        // The radius grows from 70% to 100% of half the shorter side while alpha falls from 255 to
        // 0. For example, a 100x80 view at fraction 0.5 gives radius 34 and alpha 127.
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float min = max * 0.7f;
        mPaint.setAlpha((int) (255 * (1 - mFraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, min + (max - min) * mFraction, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling also fires onAnimationEnd, which clears the fraction.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
