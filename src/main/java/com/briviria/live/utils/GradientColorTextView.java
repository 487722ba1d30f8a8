/*
 * TextView whose text is painted with a horizontal linear gradient across the view's width.
 * setTextColor(int[]) stores the colors. Because the gradient ends at the current width, the
 * shader is rebuilt both there and whenever the size changes.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字颜色为横向渐变
 */
public class GradientColorTextView extends AppCompatTextView {

    private int[] colors;

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient(w);
    }

    /**
     * 设置渐变色（从左到右）；只有一个颜色时为纯色
     */
    public void setTextColor(int[] colors) {
        this.colors = colors;
        // A single color goes through the normal text color; with two or more colors, the paint's
        // shader supplies the color.
        if (colors != null && colors.length == 1) {
            super.setTextColor(colors[0]);
        }
        applyGradient(getWidth());
    }

    private void applyGradient(int width) {
        // Before the first layout the width is 0, so nothing is set here; onSizeChanged applies
        // the colors once the view is measured.
        if (width <= 0) return;
        if (colors == null || colors.length < 2) {
            getPaint().setShader(null);
        } else {
            getPaint().setShader(new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP));
        }
        invalidate();
    }
}
