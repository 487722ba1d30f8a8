/*
 * Draws a run of text as a pill. getSize reserves the measured text width plus padding on both
 * sides. draw paints a rounded rectangle over that width and the line's full height, then draws
 * the text inset by the left padding. Padding and radius are converted from dp once, in the
 * constructor, using the context's screen density.
 */
package com.briviria.live.ui.chatroom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景色的文字片段（如通知里的 "QQ"、"微信" 标签）：背景色 bgColor，文字色 textColor，
 * 左右留 4dp，圆角 4dp。
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final float padding;
    private final float radius;

    public RoundBackgroundColorSpan(Context context, int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3.0, padding and radius both become 12px.
        this.padding = 4 * density;
        this.radius = 4 * density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is truncated to int: text measuring 30.7px at density 2 gives 30.7 + 16 =
        // 46.7, which is returned as 46.
        return (int) (paint.measureText(text, start, end) + padding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its color is saved here and restored
        // at the end; only the color is changed, and no other paint setting is touched.
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end);
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, top, x + width + padding * 2, bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(oldColor);
    }
}
