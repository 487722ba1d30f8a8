package com.briviria.live.utils;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字颜色为横向渐变（从当前文字颜色渐变到其半透明色）
 */
public class GradientColorTextView extends AppCompatTextView {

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

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        applyGradient(getWidth());
    }

    private void applyGradient(int width) {
        if (width <= 0) return;
        int color = getCurrentTextColor();
        int end = (color & 0x00FFFFFF) | 0x99000000;
        getPaint().setShader(new LinearGradient(0, 0, width, 0, color, end, Shader.TileMode.CLAMP));
        invalidate();
    }
}
