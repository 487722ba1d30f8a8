/*
 * Draws a rounded track and, on top, a rounded fill sized to the clamped percentage of the width;
 * each setter calls invalidate so the next draw shows it.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条：背景条上画出 percentage（0~100）长度的进度
 */
public class PercentProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for both rectangles on every draw instead of allocating inside onDraw.
     */
    private final RectF rect = new RectF();
    private int bgColor = Color.LTGRAY;
    private int progressColor = Color.GREEN;
    private float percentage;

    public PercentProgressView(Context context) {
        super(context);
    }

    public PercentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setPercentage(float percentage) {
        // Clamps to 0..100, e.g. 150 becomes 100 and -5 becomes 0.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius gives semicircular ends.
        float radius = getHeight() / 2f;
        paint.setColor(bgColor);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(progressColor);
        // Width 200 at 30 percent fills 0 to 60 pixels.
        rect.set(0, 0, getWidth() * percentage / 100f, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
