/*
 * Draws a red ring that grows outward and fades over one second, played once or looped. start
 * first cancels any running animator, makes the view visible and drives progress from 0 to 1
 * linearly; each update redraws. onDraw grows the radius from 70% to 100% of half the shorter side
 * while alpha falls from 255 to 0. For a 100x100 view at progress 0.5 the radius is 35 + 7.5 - 2 =
 * 40.5 and alpha is 127. stopAnimation drops the animator so nothing is drawn, but it leaves
 * visibility unchanged.
 */
package com.beltavo.voicesdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * 麦位说话时的扩散波纹
 */
public class SpreadView extends View {

    /**
     * Length of one expansion in milliseconds.
     */
    private static final long DURATION = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Animated fraction from 0 to 1; it sets both the radius and the fade.
     */
    private float progress;

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFFFD5151);
    }

    /** 播放一次 */
    public void startAnimation() {
        start(0);
    }

    /** 循环播放 */
    public void startAnimationLoop() {
        start(ValueAnimator.INFINITE);
    }

    private void start(int repeatCount) {
        stopAnimation();
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        // 0 plays the ring once; INFINITE repeats until stopAnimation is called.
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it does not keep redrawing a view that has left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After a single play ends the animator stays non-null, so the last frame is still drawn,
        // with alpha 0.
        if (animator == null) return;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float min = max * 0.7f;
        paint.setAlpha((int) (255 * (1 - progress)));
        // Subtracting 2 (half of the 4px stroke) keeps the outermost ring inside the view bounds.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, min + (max - min) * progress - 2f, paint);
    }
}
