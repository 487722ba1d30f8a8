/*
 * Draws spanned text on a rounded, filled rectangle and widens the span by the padding on both
 * sides.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 圆角背景色的文字标签（如"置顶"）
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final float radius;
    private final float padding;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        // Radius and padding here are raw pixels, 8 each unless a radius is given.
        this(bgColor, textColor, 8);
    }

    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.padding = 8;
    }

    public RoundBackgroundColorSpan(Context context, int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        float density = context.getResources().getDisplayMetrics().density;
        // Uses dp units; for example, density 3.0 gives a 9px radius and 12px padding.
        this.radius = 3 * density;
        this.padding = 4 * density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Font metrics are left untouched, so the label does not change the line height.
        return (int) (paint.measureText(text, start, end) + padding * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end);
        paint.setColor(bgColor);
        // ascent is negative, so the box spans from above the baseline to below it. For example,
        // baseline 40, ascent -30 and descent 8 give top 10 and bottom 48.
        RectF rect = new RectF(x, y + paint.ascent(), x + width + padding * 2, y + paint.descent());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The paint is shared with the rest of the text, so its color is restored after drawing.
        paint.setColor(oldColor);
    }
}
