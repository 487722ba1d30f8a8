/*
 * Draws a white bar over the full height that widens from the center while fading, driven by one
 * ValueAnimator that repeats indefinitely. start shows the view and creates the animator on first
 * use, then runs it; cancle stops it and hides the view, and detaching from the window also
 * cancels it. Each frame stores the animated fraction and invalidates, and onDraw derives the
 * bar's width and alpha from that fraction.
 */
package com.briviria.live.ui.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 视频缓冲时的加载条：一条从中间向两边展开并渐隐的细线，循环播放
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // Hidden until start is called.
        setVisibility(GONE);
    }

    public void start() {
        setVisibility(VISIBLE);
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        // Calling start again while running does not restart the animation.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void cancle() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        // Half-width and alpha come from the same fraction: at 0.5 on a 200px-wide view the bar
        // spans 50 to 150 with alpha 127.
        float half = center * fraction;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(center - half, 0, center + half, getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
